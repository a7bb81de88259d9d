/*
 * Launches ShortcutActivity and checks that clicking the node found by that content description
 * starts finishing the activity.
 */
package com.github.nortenor.chance

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
internal class ShortcutActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<ShortcutActivity>()

    @Test
    fun aTapOnTheThumbClosesTheShortcut() {
        rule.onNode(hasContentDescription("")).performClick()
        assertTrue(rule.activity.isFinishing)
    }
}
