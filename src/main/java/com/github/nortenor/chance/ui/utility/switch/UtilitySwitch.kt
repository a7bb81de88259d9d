/*
 * Lays out a string-resource label at the start of a full-width row, with a switch pushed to the
 * end by a weighted spacer.
 */
package com.github.nortenor.chance.ui.utility.switch

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

/**
 * A labelled switch, tagged for the tests.
 */
@Composable
fun UtilitySwitch(
    testTag: String,
    label: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(label))
        Spacer(Modifier.weight(1f))
        // The switch is controlled: it shows checked as given and only reports taps, so it moves
        // only when the caller passes the new value back.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.testTag(testTag)
        )
    }
}
