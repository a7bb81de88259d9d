/*
 * Composes ColourPickerCancelOk on its own with a starting hex code and clicks one of its buttons.
 * Each test then checks that the dialog state closed and what the pick callback received. JUnit
 * builds a new instance per test, so showDialog and picked start fresh each time.
 */
package com.github.nortenor.chance

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.github.nortenor.chance.ui.dialog.colour.compose.ColourPickerCancelOk
import com.github.nortenor.chance.ui.utility.colour.UtilityColour
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The picker's own buttons; its sliders can't be composed under legacy graphics.
 */
@RunWith(RobolectricTestRunner::class)
class ColourPickerTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val showDialog = mutableStateOf(true)
    private val picked = mutableListOf<String>()

    private fun pick(button: String) {
        // Every callback call is added to picked, so its size counts the calls.
        rule.setContent { ColourPickerCancelOk(showDialog, { picked += it }, "FF2E7D32") }
        rule.onNodeWithText(button).performClick()
        assertFalse(showDialog.value)
    }

    @Test
    fun okHandsOnTheHexCodeAsAColour() {
        pick("OK")
        assertEquals(listOf("FF2E7D32"), picked)
        // makeColor reads the string as an ARGB hex code, matching the same digits written as a
        // Color long.
        assertEquals(Color(0xFF2E7D32), UtilityColour.makeColor(picked[0]))
    }

    @Test
    fun cancelChangesNothing() {
        pick("Cancel")
        assertEquals(emptyList<String>(), picked)
    }
}
