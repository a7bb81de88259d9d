/*
 * Drives MainActivity's Bag tab, which shows first, against the shared DataStores. Each test
 * resets the stores and waits until the Story dice's side Hero is drawn. Dialog actions are
 * checked by reading the stored bag again. Export and Import are faked by registering streams on
 * Robolectric's content resolver and answering the document picker with pickDocument. The story
 * getter reads the bag again on each use, so it can be polled in waitFor.
 */
package com.github.nortenor.chance

import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.github.nortenor.chance.data.domain.core.settings.SettingsData
import com.github.nortenor.chance.ui.dialog.bag.card.side.compose.BagCardSidePreview
import com.github.nortenor.chance.ui.dialog.bag.card.side.compose.BagCardSideTestTag
import com.github.nortenor.chance.ui.dialog.bag.compose.DialogBagPreview
import com.github.nortenor.chance.ui.tab.bag.compose.TabBagTestTag
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * The Bag tab: its dice, Export, Import, Resize, and the dice dialog with its side card.
 */
@RunWith(RobolectricTestRunner::class)
class TabBagTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun bagTab() {
        resetRepositories()
        rule.waitFor { rule.exists("Hero") }
    }

    /**
     * Clicking a side of the Story dice opens the dice dialog on that side's card.
     */
    private fun openStorySide() {
        rule.onNodeWithText("Hero").performClick()
        rule.onNodeWithTag(BagCardSideTestTag.SIDE_NUMBER).assertExists()
    }

    private val story get() = bag().first { it.epoch == 3L }

    /**
     * The text is encoded as UTF-8, and the app gets these bytes when it opens the uri.
     */
    private fun registerInput(uri: Uri, text: String) =
        shadowOf(rule.activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(text.toByteArray()))

    @Test
    fun bagShowsEachDiceWithItsSides() {
        // Three dice titles plus the four side descriptions of Story.
        listOf("d2", "d6", "Story", "Journey", "Villain", "Treasure").forEach {
            rule.onNodeWithText(it).assertExists()
        }
    }

    @Test
    fun previewsOfTheDiceDialogAndItsSideCardRender() {
        rule.runOnUiThread { rule.activity.setContent { Column { BagCardSidePreview(); DialogBagPreview() } } }
        // The two previews together must show two side-number fields.
        rule.onAllNodesWithTag(BagCardSideTestTag.SIDE_NUMBER).assertCountEquals(2)
    }

    @Test
    fun exportThenImportRestoresBagHistoryAndSettings() {
        val exported = SettingsData(resize = 3, rollScore = false)
        // Non-default settings and a one-entry history make the restore visible after the reset.
        runBlocking {
            repositories().repositorySettings.store(exported)
            repositories().repositoryRoll.store(linkedMapOf(7L to mutableListOf(com.github.nortenor.chance.data.domain.core.roll.Roll(2L, story.sides[1]))))
        }
        rule.waitFor { settings() == exported }
        val file = ByteArrayOutputStream()
        val exportUri = Uri.parse("content://test/export.json")
        // Whatever the app writes to this uri lands in file.
        shadowOf(rule.activity.contentResolver).registerOutputStream(exportUri, file)
        rule.onNodeWithTag(TabBagTestTag.EXPORT).tap()
        rule.activity.pickDocument(exportUri)
        rule.waitFor { file.size() > 0 }
        val bagBefore = bag()
        val historyBefore = rollHistory()

        resetRepositories()
        // The stores are back at defaults before the import, so any match afterwards must come
        // from the file.
        rule.waitFor { settings() == SettingsData() && rollHistory().isEmpty() }
        val importUri = Uri.parse("content://test/import.json")
        // ByteArrayOutputStream.toString decodes with the platform charset.
        registerInput(importUri, file.toString())
        rule.onNodeWithTag(TabBagTestTag.IMPORT).tap()
        rule.activity.pickDocument(importUri)

        rule.waitFor { settings() == exported }
        assertEquals(bagBefore, bag())
        assertEquals(historyBefore, rollHistory())
    }

    @Test
    fun importOfAMalformedFileChangesNothing() {
        val uri = Uri.parse("content://test/malformed.json")
        // A truncated JSON document.
        registerInput(uri, "{\"dice\": [")
        rule.onNodeWithTag(TabBagTestTag.IMPORT).tap()
        rule.activity.pickDocument(uri)
        // No stored value should change, so the test just lets the UI settle before checking.
        rule.waitForIdle()

        // The default bag has three dice, the settings stay at their defaults, and Hero is still
        // drawn.
        assertEquals(3, bag().size)
        assertEquals(SettingsData(), settings())
        rule.onNodeWithText("Hero").assertExists()
    }

    @Test
    fun resizeStoresTheSettingAndResizesTheSides() {
        val width = rule.onNodeWithText("Hero").fetchSemanticsNode().size.width
        // SetProgress moves the slider to 3 as a semantic action, without a drag.
        rule.onNodeWithTag(TabBagTestTag.RESIZE)
            .performSemanticsAction(SemanticsActions.SetProgress) { it(3f) }

        rule.waitFor { settings().resize == 3 }
        // The side should grow by half in integer division; a width of 200 becomes 300.
        rule.waitFor { rule.onNodeWithText("Hero").fetchSemanticsNode().size.width == width * 3 / 2 }
    }

    @Test
    fun diceDialogSavesTitleAndDescription() {
        openStorySide()
        // The first text field found is the dice title.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("Saga")
        rule.onNodeWithTag(BagCardSideTestTag.SIDE_DESCRIPTION).performTextReplacement("Heroine")
        rule.onNodeWithText("Save").tap()

        rule.waitFor { story.title == "Saga" }
        // Only the first side's description changed; the other three keep theirs.
        assertEquals(listOf("Heroine", "Journey", "Villain", "Treasure"), story.sides.map { it.description })
    }

    @Test
    fun diceDialogAppliesDescriptionNumberColourAndSvgToEverySide() {
        // A small, valid SVG document served as the picked image.
        val svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 2 2\"><rect width=\"2\" height=\"2\"/></svg>"
        val uri = Uri.parse("content://test/side.svg")
        registerInput(uri, svg)
        openStorySide()
        rule.onNodeWithTag(BagCardSideTestTag.SIDE_DESCRIPTION).performTextReplacement("Chapter")
        rule.onNodeWithTag(BagCardSideTestTag.SIDE_IMAGE_SVG).tap()
        rule.activity.pickDocument(uri)
        // The three apply buttons copy the open side's description, colours and SVG onto every
        // side before Save.
        listOf(BagCardSideTestTag.SIDE_APPLY_DESCRIPTION, BagCardSideTestTag.SIDE_APPLY_NUMBER_COLOUR,
            BagCardSideTestTag.SIDE_APPLY_SVG).forEach { rule.onNodeWithTag(it).tap() }
        rule.onNodeWithText("Save").tap()

        rule.waitFor { story.sides.all { it.description == "Chapter" } }
        // The number and description colours are both checked against the same value.
        assertTrue(story.sides.all { it.svg == svg && it.numberColour == "FF1565C0" && it.descriptionColour == "FF1565C0" })
        // Four sides, each drawn with the new description.
        rule.waitFor { rule.onAllNodesWithText("Chapter").fetchSemanticsNodes().size == 4 }
    }

    @Test
    fun diceDialogClonesTheDice() {
        openStorySide()
        rule.onNodeWithText("Clone").tap()

        rule.waitFor { bag().size == 4 }
        val clone = bag().last()
        // The clone equals Story in every field except epoch and is appended at the end of the
        // bag.
        assertEquals(story.copy(epoch = clone.epoch), clone)
        // The new epoch is above every default epoch, which run up to 3.
        assertTrue(clone.epoch > 3L)
    }

    @Test
    fun diceDialogDeletesOnlyAfterConfirmation() {
        openStorySide()
        rule.onNodeWithText("Delete").tap()
        // Cancel in the confirmation leaves the bag untouched.
        rule.onNodeWithText("Cancel").tap()
        rule.waitForIdle()
        assertEquals(3, bag().size)

        rule.onNodeWithText("Delete").tap()
        rule.onNodeWithText("OK").tap()
        rule.waitFor { bag().size == 2 }
        // After OK, the Story dice is removed from the store and its side Hero leaves the screen.
        rule.waitFor { !rule.exists("Hero") }
    }
}
