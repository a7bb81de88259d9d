/*
 * Shows the roll tab's settings in a dialog: one switch per stored settings field, and a button
 * that clears the whole roll history. The dialog keeps no copy of the settings. It reads them from
 * the view model's state flow, and a switch change goes to settingsStore; the repository then
 * stores it and the new value flows back to move the switch. The caller owns showSettings and
 * composes this only while it is true.
 */
package com.github.nortenor.chance.ui.dialog.settings.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.github.nortenor.chance.ui.R
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import com.github.nortenor.chance.ui.utility.switch.UtilitySwitch

@Composable
fun DialogSettings(
    showSettings: MutableState<Boolean>,
    tabRollAndroidViewModel: TabRollAndroidViewModel
) {
    // Tapping outside or pressing back sets the caller's flag to false, which removes the dialog
    // on the next recomposition.
    Dialog(onDismissRequest = { showSettings.value = false }) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.secondaryContainer
        ) {
            DialogSettingsLayout(tabRollAndroidViewModel)
        }
    }
}

/**
 * Each switch stores its setting at once; the roll history shows the change.
 */
@Composable
fun DialogSettingsLayout(tabRollAndroidViewModel: TabRollAndroidViewModel) {
    // Starts from the view model's current value, which is a default SettingsData until the
    // repository first emits, and is collected only while the lifecycle is at least started.
    val settings by tabRollAndroidViewModel.stateFlowSettings.collectAsStateWithLifecycle()
    // A bound function reference, so each switch below can call settingsStore with its copy
    // without naming the view model.
    val store = tabRollAndroidViewModel::settingsStore

    Column(
        modifier = Modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // Each callback copies the settings shown in this composition and replaces one field with
        // the switch's new value, so all other fields are kept; turning this switch off stores the
        // same settings with rollIndexTime false.
        UtilitySwitch(DialogSettingsTestTag.SETTINGS_TIME, R.string.tab_roll_settings_time, settings.rollIndexTime) {
            store(settings.copy(rollIndexTime = it))
        }
        UtilitySwitch(DialogSettingsTestTag.SETTINGS_SCORE, R.string.tab_roll_settings_score, settings.rollScore) {
            store(settings.copy(rollScore = it))
        }
        UtilitySwitch(DialogSettingsTestTag.SETTINGS_DICE_TITLE, R.string.tab_roll_settings_dice_title, settings.diceTitle) {
            store(settings.copy(diceTitle = it))
        }
        UtilitySwitch(DialogSettingsTestTag.SETTINGS_SIDE_NUMBER, R.string.tab_roll_settings_side_number, settings.sideNumber) {
            store(settings.copy(sideNumber = it))
        }
        UtilitySwitch(DialogSettingsTestTag.SETTINGS_SIDE_DESCRIPTION, R.string.tab_roll_settings_side_description, settings.sideDescription) {
            store(settings.copy(sideDescription = it))
        }
        UtilitySwitch(DialogSettingsTestTag.SETTINGS_SIDE_SVG, R.string.tab_roll_settings_side_svg, settings.sideSVG) {
            store(settings.copy(sideSVG = it))
        }
        UtilitySwitch(DialogSettingsTestTag.SETTINGS_BEHAVIOUR, R.string.tab_roll_settings_behaviour, settings.rollBehaviour) {
            store(settings.copy(rollBehaviour = it))
        }
        UtilitySwitch(DialogSettingsTestTag.SETTINGS_ROLL_SOUND, R.string.tab_roll_settings_roll_sound, settings.rollSound) {
            store(settings.copy(rollSound = it))
        }
        UtilitySwitch(DialogSettingsTestTag.SETTINGS_ROLL_SHUFFLE, R.string.tab_roll_settings_shuffle, settings.shuffle) {
            store(settings.copy(shuffle = it))
        }

        // Clears every entry of the roll history at once, whereas the view model's undo drops only
        // the newest entry.
        Button(
            onClick = tabRollAndroidViewModel::undoAll,
            modifier = Modifier
                .padding(top = 12.dp)
                .testTag(DialogSettingsTestTag.SETTINGS_UNDO_ALL),
            content = DialogSettingsComposableSingletons.undoAllButtonContent
        )
    }
}
