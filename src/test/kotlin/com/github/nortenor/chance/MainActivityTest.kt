/*
 * Drives MainActivity through the Compose rule against the shared DataStores. Each test resets
 * them, acts on the UI, then waits until the stored values or the screen show the change. rollTab
 * switches tabs and waits until rolling is possible. roll taps Roll, blocks until exactly one more
 * entry is stored, and returns that entry's sum of side numbers. The default bag has dice with
 * epochs 1, 2 and 3, and only the first two start chosen.
 */
package com.github.nortenor.chance

import android.media.ToneGenerator
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.github.nortenor.chance.data.domain.core.settings.SettingsData
import com.github.nortenor.chance.ui.dialog.settings.composable.DialogSettingsTestTag
import com.github.nortenor.chance.ui.tab.composable.TabRowTestTag
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToneGenerator
import java.text.DateFormat
import java.util.Date

/**
 * The main screen and its Roll tab: selection, Roll, Undo, the history and the settings dialog.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun rollTab(settings: SettingsData = SettingsData()) {
        resetRepositories(settings)
        // The text Roll is matched only inside the tab row, which keeps the tab apart from other
        // nodes with that text.
        rule.onNode(hasText("Roll") and hasAnyAncestor(hasTestTag(TabRowTestTag.TAB_ROW))).performClick()
        // Waiting for Roll to be enabled lets the stored bag reach the screen before any tap.
        rule.waitFor { rule.isEnabled("ROLL") }
    }

    private fun roll(): Int {
        val entries = rollHistory().size
        rule.onNodeWithTag("ROLL").tap()
        rule.waitFor { rollHistory().size == entries + 1 }
        // values.first() is the newest entry because the history is newest first; sides numbered 2
        // and 5 would return 7.
        return rollHistory().values.first().sumOf { it.side.number }
    }

    @Test
    fun mainScreenShowsBothTabs() {
        resetRepositories()
        rule.onNodeWithTag(TabRowTestTag.TAB_ROW).assertExists()
        rule.waitFor { rule.exists("Hero") }

        rollTab()
        rule.onNodeWithTag("UNDO").assertExists()
        // Hero is a side of the Story dice on the Bag tab, and it is gone once the Roll tab
        // replaces that tab.
        rule.onNodeWithText("Hero").assertDoesNotExist()
    }

    @Test
    fun rollAddsOneRollOfEachChosenDiceInBagOrder() {
        rollTab()
        roll()

        val bag = bag()
        val rolls = rollHistory().values.first()
        // Only epochs 1 and 2 are rolled, in bag order, and each side must belong to its own dice.
        assertEquals(listOf(1L, 2L), rolls.map { it.diceEpoch })
        rolls.forEach { roll -> assertTrue(roll.side in bag.first { it.epoch == roll.diceEpoch }.sides) }
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty())

        roll()
        roll()
        // Built exactly as RollIndexTime formats it, so the third, newest entry must be on screen
        // after the list scrolls to the top.
        val newest = "3  ${DateFormat.getTimeInstance().format(Date(rollHistory().keys.first()))}"
        rule.waitFor { rule.exists(newest) }
        rule.onNodeWithText(newest).assertIsDisplayed()
    }

    @Test
    fun rollWithShuffleAndSoundPlaysATone() {
        rollTab(SettingsData(shuffle = true, rollSound = true))
        roll()

        // Shuffle may change the order, so only the set of epochs is compared.
        assertEquals(setOf(1L, 2L), rollHistory().values.first().map { it.diceEpoch }.toSet())
        assertEquals(ToneGenerator.TONE_PROP_BEEP, ShadowToneGenerator.getPlayedTones().last().type())
    }

    @Test
    fun rollIsDisabledWhileNoDiceIsChosen() {
        rollTab()
        rule.onNodeWithText("d2").tap()
        // Each tap turns one dice off. Waiting after the first tap keeps the second from racing
        // the first store.
        rule.waitFor { !bag()[0].selected }
        rule.onNodeWithText("d6").tap()
        rule.waitFor { bag().none { it.selected } }

        rule.waitFor { !rule.isEnabled("ROLL") }
    }

    @Test
    fun undoDropsTheNewestEntry() {
        rollTab()
        // Undo is disabled while the history is empty.
        rule.waitFor { !rule.isEnabled("UNDO") }
        roll()
        val oldest = rollHistory().keys.first()
        roll()

        rule.waitFor { rule.isEnabled("UNDO") }
        rule.onNodeWithTag("UNDO").tap()
        rule.waitFor { rollHistory().size == 1 }
        // Undo removed the second entry and kept the older key.
        assertEquals(oldest, rollHistory().keys.first())
    }

    @Test
    fun settingsSwitchScoreAndUndoAll() {
        rollTab()
        val score = roll().toString()
        // With default settings, the score that roll returned is shown as text.
        rule.waitFor { rule.exists(score) }

        rule.onNodeWithTag("SETTINGS").tap()
        rule.onNodeWithTag(DialogSettingsTestTag.SETTINGS_SCORE).performClick()
        rule.waitFor { !settings().rollScore }
        rule.waitFor { !rule.exists(score) }
        rule.onNodeWithTag(DialogSettingsTestTag.SETTINGS_SCORE).performClick()
        rule.waitFor { rule.exists(score) }

        rule.onNodeWithTag(DialogSettingsTestTag.SETTINGS_UNDO_ALL).tap()
        rule.waitFor { rollHistory().isEmpty() }
        rule.waitFor { !rule.isEnabled("UNDO") }
    }

    @Test
    fun settingsSwitchesAreStored() {
        rollTab()
        rule.onNodeWithTag("SETTINGS").tap()
        // Each pair holds a switch's tag and a check that its flag flipped: the first six start
        // true, the last two false.
        val switches = listOf<Pair<String, (SettingsData) -> Boolean>>(
            DialogSettingsTestTag.SETTINGS_TIME to { !it.rollIndexTime },
            DialogSettingsTestTag.SETTINGS_DICE_TITLE to { !it.diceTitle },
            DialogSettingsTestTag.SETTINGS_SIDE_NUMBER to { !it.sideNumber },
            DialogSettingsTestTag.SETTINGS_SIDE_DESCRIPTION to { !it.sideDescription },
            DialogSettingsTestTag.SETTINGS_SIDE_SVG to { !it.sideSVG },
            DialogSettingsTestTag.SETTINGS_BEHAVIOUR to { !it.rollBehaviour },
            DialogSettingsTestTag.SETTINGS_ROLL_SOUND to { it.rollSound },
            DialogSettingsTestTag.SETTINGS_ROLL_SHUFFLE to { it.shuffle },
        )
        switches.forEach { (tag, switched) ->
            rule.onNodeWithTag(tag).tap()
            rule.waitFor { switched(settings()) }
        }
        val switched = SettingsData(rollIndexTime = false, diceTitle = false, sideNumber = false,
            sideDescription = false, sideSVG = false, rollBehaviour = false,
            rollSound = true, shuffle = true)
        // Comparing the whole value also proves that untouched fields, such as resize and
        // rollScore, kept their defaults.
        assertEquals(switched, settings())

        val repositories = repositories()
        // A new view model on the same repositories must also read the stored settings, not only
        // the one the screen used.
        val tabRollAndroidViewModel = TabRollAndroidViewModel(rule.activity.application,
            repositories.repositorySettings, repositories.repositoryBag, repositories.repositoryRoll)
        rule.waitFor { tabRollAndroidViewModel.stateFlowSettings.value == switched }
    }
}
