/*
 * Renders the colour picker dialog in an IDE preview with a fixed title and colour and a setter
 * that does nothing, so the layout can be inspected without a real caller.
 */
package com.github.nortenor.chance.ui.dialog.colour.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import com.github.nortenor.chance.ui.dialog.bag.R
import com.github.nortenor.chance.ui.dialog.colour.compose.DialogColourPickerLayout
import com.github.nortenor.chance.ui.utility.preview.UtilityPreview

@UtilityPreview
@Composable
fun DialogColorPickerPreview() {
    // Starts as true so the dialog is open in the preview, and rememberSaveable keeps the flag
    // across recomposition and saved-state restoration.
    val openDialog = rememberSaveable { mutableStateOf(true) }

    DialogColourPickerLayout(
        showDialog = openDialog,
        dialogTitle = stringResource(id = R.string.dialog_bag_colour_picker_side),
        currentColour = "FF000000",
        setColour = {},
    )
}
