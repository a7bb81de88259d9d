/*
 * Builds the roll tab: a bottom sheet scaffold whose body shows the zoomed roll view and whose
 * sheet holds the undo and roll buttons, the roll selection row and a settings entry. The buttons
 * read enabled flags from the tab view model as lifecycle-aware state and call its undo and
 * rollDiceSequence. Opening settings sets a saveable flag that shows the settings dialog and also
 * collapses the sheet to its peek height. That collapse works only because the scaffold state
 * created in TabRollLayout is passed down to the settings row.
 */
package com.github.nortenor.chance.ui.tab.roll.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.github.nortenor.chance.ui.R
import com.github.nortenor.chance.ui.dialog.settings.composable.DialogSettings
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import com.github.nortenor.chance.ui.tab.roll.selection.compose.RollSelectionRow
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import com.github.nortenor.chance.ui.zoom.roll.compose.ZoomRoll

import kotlinx.coroutines.launch

@Composable
fun TabRoll(
    tabRollAndroidViewModel: TabRollAndroidViewModel,
    zoomAndroidViewModel: ZoomAndroidViewModel
) {
    // Only delegates, adding no state of its own.
    TabRollLayout(tabRollAndroidViewModel, zoomAndroidViewModel)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TabRollLayout(
    tabRollAndroidViewModel: TabRollAndroidViewModel,
    zoomAndroidViewModel: ZoomAndroidViewModel
) {
    // Passed both to the scaffold and into the sheet content, so Settings acts on the same sheet
    // the user sees.
    val state = rememberBottomSheetScaffoldState()

    BottomSheetScaffold(
        sheetContent = {
            TabRollBottomSheetLayout(tabRollAndroidViewModel, state)
        },
        scaffoldState = state,
        sheetPeekHeight = 110.dp
    ) {
        ZoomRoll(
            tabRollAndroidViewModel,
            zoomAndroidViewModel
        )
    }
}

@Composable
fun Undo(tabRollAndroidViewModel: TabRollAndroidViewModel) {
    // Recomposes the button whenever the flag changes, and stops collecting while the lifecycle is
    // below started.
    val undoEnabled by tabRollAndroidViewModel.undoEnabled.collectAsStateWithLifecycle()

    // A disabled button ignores clicks, so undo is called only while undoEnabled is true.
    Button(
        onClick = tabRollAndroidViewModel::undo,
        modifier = Modifier
            .width(160.dp)
            .testTag("UNDO"),
        enabled = undoEnabled
    ) {
        Text(
            text = stringResource(R.string.button_undo)
        )
    }
}

@Composable
fun Roll(tabRollAndroidViewModel: TabRollAndroidViewModel) {
    val rollEnabled by tabRollAndroidViewModel.rollEnabled.collectAsStateWithLifecycle()

    Button(
        onClick = tabRollAndroidViewModel::rollDiceSequence,
        modifier = Modifier
            .padding(start = 18.dp)
            .width(160.dp)
            .testTag("ROLL"),
        enabled = rollEnabled
    ) {
        Text(
            text = stringResource(R.string.button_roll)
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Settings(
    tabRollAndroidViewModel: TabRollAndroidViewModel,
    bottomSheetScaffoldState: BottomSheetScaffoldState
) {
    // rememberSaveable keeps the dialog open across configuration changes. The MutableState object
    // itself is handed to DialogSettings, which gives that dialog write access to this flag.
    val showSettings = rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
            .testTag("SETTINGS")
            .clickable {
                // The row click and the icon button run the same two steps, so either one opens
                // settings.
                showSettings.value = true
                coroutineScope.launch {
                    // partialExpand is a suspend call that animates the sheet, so it needs this
                    // composition-bound scope, which cancels it if Settings leaves composition.
                    bottomSheetScaffoldState.bottomSheetState.partialExpand()
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.tab_roll_settings)
        )

        // The weight takes up the free width and pushes the icon to the row's end.
        Spacer(Modifier.weight(1f))

        IconButton(
            onClick = {
                showSettings.value = true
                coroutineScope.launch {
                    bottomSheetScaffoldState.bottomSheetState.partialExpand()
                }
            }
        ) {
            Icon(
                painterResource(R.drawable.expand),
                contentDescription = null
            )
        }
    }

    // The dialog is composed only while the flag is true.
    if (showSettings.value) {
        DialogSettings(showSettings, tabRollAndroidViewModel)
    }
}

@ExperimentalMaterial3Api
@Composable
fun TabRollBottomSheetLayout(
    tabRollAndroidViewModel: TabRollAndroidViewModel,
    bottomSheetScaffoldState: BottomSheetScaffoldState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 8.dp)
            .padding(start = 8.dp, end = 8.dp)
            .height(210.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Undo(tabRollAndroidViewModel)

            Roll(tabRollAndroidViewModel)
        }

        HorizontalDivider(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp)
        )

        // The selection row sits between two dividers, each with 12 dp of padding above and below.
        RollSelectionRow(tabRollAndroidViewModel)

        HorizontalDivider(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp)
        )

        Settings(tabRollAndroidViewModel, bottomSheetScaffoldState)
    }
}
