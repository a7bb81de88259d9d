/*
 * Preview that renders the colour picker dialog already open. The title comes from the bag dialog
 * resources, the starting colour is a fixed string, and the setter ignores the chosen colour.
 */
package com.github.nortenor.chance.ui.dialog.colour.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import com.github.nortenor.chance.ui.dialog.bag.R
import com.github.nortenor.chance.ui.utility.preview.UtilityPreview
import com.github.nortenor.chance.utility.feature.UtilityFeature

@UtilityPreview
@Composable
fun DialogColorPickerPreview() {
    // Feature flags are set to NONE in the composable body, so this runs on every recomposition,
    // not once.
    UtilityFeature.setEnabled(setOf(UtilityFeature.Flag.NONE))

    // The flag starts true so the dialog is visible, and rememberSaveable keeps it across
    // recomposition and saved-state restore.
    val openDialog = rememberSaveable { mutableStateOf(true) }
    val title = stringResource(R.string.dialog_bag_colour_picker_side)

    // Passes the state holder itself rather than its Boolean value.
    DialogColourPickerLayout(
        showDialog = openDialog,
        dialogTitle = title,
        currentColour = "FF000000",
        setColour = { _: String -> }
    )
}
