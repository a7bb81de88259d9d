/*
 * Shows a modal colour-picker dialog whose hue wheel, alpha slider and brightness slider all share
 * one ColorPickerController, so that they edit the same colour. The outer DialogColourPicker puts
 * a scrollable column inside a Dialog. DialogColourPickerLayout creates the controller and a
 * rounded Surface. The overload that takes the controller lays out the title, picker, sliders, hex
 * label and buttons. Hex codes go from the picker callback into local state, and the caller
 * receives one only through setColour when OK is pressed; every close path sets the shared
 * showDialog flag to false.
 */
package com.github.nortenor.chance.ui.dialog.colour.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.github.nortenor.chance.ui.dialog.bag.R
import com.github.nortenor.chance.ui.utility.colour.UtilityColour
import com.github.skydoves.colorpicker.compose.AlphaSlider
import com.github.skydoves.colorpicker.compose.BrightnessSlider
import com.github.skydoves.colorpicker.compose.ColorEnvelope
import com.github.skydoves.colorpicker.compose.ColorPickerController
import com.github.skydoves.colorpicker.compose.drawColorIndicator
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.rememberColorPickerController

/**
 * Dismissing by back press or by tapping outside only clears showDialog and never calls setColour,
 * so the caller's colour stays as it was.
 */
@Composable
internal fun DialogColourPicker(
    showDialog: MutableState<Boolean>,
    dialogTitle: String,
    currentColour: String,
    setColour: ((String) -> Unit)
) {
    val dialogScrollState = rememberScrollState()
    Dialog(onDismissRequest = {
        showDialog.value = false
    }) {
        // Vertical scrolling keeps the fixed 275dp picker, the sliders and the buttons reachable
        // when the window is shorter than the content.
        Column(Modifier.verticalScroll(dialogScrollState)) {
            DialogColourPickerLayout(showDialog, dialogTitle, currentColour, setColour)
        }
    }
}

/**
 * The controller is created once here, and the single instance is passed to the wheel and both
 * sliders, so they act on one shared selection; it is remembered, so it survives recompositions of
 * this layout.
 */
@Composable
internal fun DialogColourPickerLayout(
    showDialog: MutableState<Boolean>,
    dialogTitle: String,
    currentColour: String,
    setColour: ((String) -> Unit)
) {
    val controller = rememberColorPickerController()

    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme
            .colorScheme
            .secondaryContainer
    ) {
        DialogColourPicker(
            showDialog, dialogTitle, currentColour, setColour, controller
        )
    }
}

/**
 * Overload of DialogColourPicker, told apart by its extra controller parameter; this one draws the
 * dialog's actual contents.
 */
@Composable
internal fun DialogColourPicker(
    showDialog: MutableState<Boolean>,
    dialogTitle: String,
    currentColour: String,
    setColour: ((String) -> Unit),
    controller: ColorPickerController
) {
    // hexCode starts empty, so until onColorChanged first runs, the label shows nothing and OK
    // would pass an empty string to setColour.
    val hexCode = remember { mutableStateOf("") }
    val selectedColor = remember { mutableStateOf(Color.Transparent) }

    Column(
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier
                .align(alignment = Alignment.Start)
                .padding(start = 24.dp),
            text = dialogTitle,
            fontSize = 24.sp,
        )

        Box(
            modifier = Modifier
                .height(275.dp)
                .width(275.dp)
                .align(alignment = Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopStart
        ) {
            // The caller's string is turned into a Color by UtilityColour.makeColor, and the
            // sliders below use the same conversion, so all three widgets start from one colour.
            // Each change copies the envelope's hex code into state, which recomposes both the
            // label and the OK button's argument.
            HsvColorPicker(modifier = Modifier.padding(24.dp),
                controller = controller,
                initialColor = UtilityColour.makeColor(currentColour),
                drawOnPosSelected = {
                    drawColorIndicator(
                        controller.selectedPoint.value,
                        controller.selectedColor.value
                    )
                }, onColorChanged = { colorEnvelope: ColorEnvelope ->
                    hexCode.value = colorEnvelope.hexCode
                    selectedColor.value = colorEnvelope.color
                }
            )
        }

        // The sliders take the shared controller rather than their own state, so their changes
        // apply to the same colour the wheel edits.
        AlphaSlider(
            modifier = Modifier
                .padding(top = 12.dp, start = 24.dp, end = 24.dp, bottom = 12.dp)
                .height(35.dp)
                .align(alignment = Alignment.CenterHorizontally),
            controller = controller,
            initialColor = UtilityColour.makeColor(currentColour)
        )
        BrightnessSlider(
            modifier = Modifier
                .padding(top = 12.dp, start = 24.dp, end = 24.dp, bottom = 12.dp)
                .height(35.dp)
                .align(alignment = Alignment.CenterHorizontally),
            controller = controller,
            initialColor = UtilityColour.makeColor(currentColour)
        )

        Text(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(top = 12.dp, bottom = 12.dp),
            text = hexCode.value,
            fontSize = 16.sp
        )

        // hexCode.value is read while composing, so the buttons get the newest code each time the
        // picker updates the state.
        ColourPickerCancelOk(
            showDialog = showDialog,
            setColour = setColour,
            hexCode = hexCode.value
        )
    }
}

@Composable
internal fun ColourPickerCancelOk(
    showDialog: MutableState<Boolean>,
    setColour: ((String) -> Unit),
    hexCode: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 8.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // Cancel only hides the dialog and leaves the caller's colour untouched.
        TextButton(onClick = {
            showDialog.value = false
        }, modifier = Modifier.padding(end = 18.dp)) {
            Text(
                text = stringResource(id = R.string.button_text_cancel),
                color = MaterialTheme
                    .colorScheme
                    .onSecondaryContainer,
            )
        }
        // OK first hides the dialog, then hands the last reported hex code to setColour.
        TextButton(
            onClick = {
                showDialog.value = false
                setColour(hexCode)
            }) {
            Text(
                text = stringResource(id = R.string.button_text_ok),
                color = MaterialTheme
                    .colorScheme
                    .onSecondaryContainer,
            )
        }
    }
}
