/*
 * Draws the editing card for one side and writes every change straight into
 * CardSideAndroidViewModel. The number and description colours come from DialogColourPicker
 * dialogs, each opened by its own remembered flag, and the SVG comes from the system document
 * picker through svgImport. The switches only set the view model's apply flags, which
 * DialogBagAndroidViewModel reads when the dice is saved or cloned.
 */
package com.github.nortenor.chance.ui.dialog.bag.card.side.compose

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.nortenor.chance.ui.dialog.bag.R
import com.github.nortenor.chance.ui.dialog.bag.card.side.CardSideAndroidViewModel
import com.github.nortenor.chance.ui.dialog.colour.compose.DialogColourPicker
import com.github.nortenor.chance.ui.utility.switch.UtilitySwitch
import com.github.nortenor.chance.ui.utility.colour.UtilityColour
import com.github.nortenor.chance.ui.utility.svg.UtilitySvg

/**
 * The side's number and description, each with its colour, its SVG, and the switches that copy
 * them to every side on Save.
 */
@Composable
fun BagCardSide(cardSideAndroidViewModel: CardSideAndroidViewModel) {
    // Remembered across recompositions. The flag itself goes to DialogColourPicker below, which is
    // drawn only while it is true.
    val showNumberColour = remember { mutableStateOf(false) }
    val showDescriptionColour = remember { mutableStateOf(false) }
    // OpenDocument yields null when the user cancels, and then nothing is imported.
    val svgLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {
        it?.let(cardSideAndroidViewModel::svgImport)
    }

    Card(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Uses the current number colour, so a picked colour shows here at once.
                Text(
                    text = stringResource(R.string.dialog_bag_side_number, cardSideAndroidViewModel.number),
                    modifier = Modifier.testTag(BagCardSideTestTag.SIDE_NUMBER),
                    color = UtilityColour.makeColor(cardSideAndroidViewModel.numberColour),
                    fontSize = 24.sp
                )
                // Takes the free width and pushes the colour button to the row's end.
                Spacer(Modifier.weight(1f))
                OutlinedButton(
                    onClick = { showNumberColour.value = true },
                    modifier = Modifier.testTag(BagCardSideTestTag.SIDE_COLOUR)
                ) {
                    Text(stringResource(R.string.dialog_bag_side_colour))
                }
            }
            // Sets only the flag; the number colour reaches the other sides when the dice is
            // saved.
            UtilitySwitch(
                BagCardSideTestTag.SIDE_APPLY_NUMBER_COLOUR,
                R.string.dialog_bag_side_apply_number_colour,
                cardSideAndroidViewModel.applyNumberColour
            ) { cardSideAndroidViewModel.applyNumberColour = it }

            // Each keystroke goes straight into the view model, and the text is drawn in the
            // description colour.
            OutlinedTextField(
                value = cardSideAndroidViewModel.description,
                onValueChange = { cardSideAndroidViewModel.description = it },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .testTag(BagCardSideTestTag.SIDE_DESCRIPTION),
                label = { Text(stringResource(R.string.dialog_bag_side_description)) },
                textStyle = TextStyle(
                    color = UtilityColour.makeColor(cardSideAndroidViewModel.descriptionColour)
                )
            )
            OutlinedButton(
                onClick = { showDescriptionColour.value = true },
                modifier = Modifier.testTag(BagCardSideTestTag.SIDE_DESCRIPTION_COLOUR)
            ) {
                Text(stringResource(R.string.dialog_bag_side_colour))
            }
            // This switch also carries the description colour to the other sides.
            UtilitySwitch(
                BagCardSideTestTag.SIDE_APPLY_DESCRIPTION,
                R.string.dialog_bag_side_apply_description,
                cardSideAndroidViewModel.applyDescription
            ) { cardSideAndroidViewModel.applyDescription = it }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // The MIME type limits the picker to SVG documents.
                OutlinedButton(
                    onClick = { svgLauncher.launch(arrayOf("image/svg+xml")) },
                    modifier = Modifier.testTag(BagCardSideTestTag.SIDE_IMAGE_SVG)
                ) {
                    Text(stringResource(R.string.dialog_bag_side_svg))
                }
                // An empty svg means the side has no image, so no preview is drawn.
                if (cardSideAndroidViewModel.svg.isNotEmpty()) {
                    UtilitySvg(cardSideAndroidViewModel.svg, Modifier.padding(start = 12.dp).size(48.dp))
                }
            }
            UtilitySwitch(
                BagCardSideTestTag.SIDE_APPLY_SVG,
                R.string.dialog_bag_side_apply_svg,
                cardSideAndroidViewModel.applySvg
            ) { cardSideAndroidViewModel.applySvg = it }
        }
    }

    // Drawn outside the card and given the current colour; its callback stores the colour that was
    // picked.
    if (showNumberColour.value) {
        DialogColourPicker(
            showNumberColour,
            stringResource(R.string.dialog_bag_colour_picker_side),
            cardSideAndroidViewModel.numberColour
        ) { cardSideAndroidViewModel.numberColour = it }
    }
    if (showDescriptionColour.value) {
        DialogColourPicker(
            showDescriptionColour,
            stringResource(R.string.dialog_bag_colour_picker_description),
            cardSideAndroidViewModel.descriptionColour
        ) { cardSideAndroidViewModel.descriptionColour = it }
    }
}
