/*
 * Shared Robolectric helpers that reset and read the app's DataStore repositories synchronously
 * through runBlocking, poll the Compose UI while draining the main looper, and answer
 * activity-result pickers. Tests call resetRepositories first. Each reader returns only the
 * current value, so tests read the bag, history or settings again after every UI action.
 */
package com.github.nortenor.chance

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.github.nortenor.chance.data.domain.core.Dice
import com.github.nortenor.chance.data.domain.core.bag.testdouble.BagDataTestDouble
import com.github.nortenor.chance.data.domain.core.roll.Roll
import com.github.nortenor.chance.data.domain.core.settings.SettingsData
import com.github.nortenor.chance.data.repository.RepositoryFactory
import com.github.nortenor.chance.data.repository.bag.impl.mapBag
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The DataStores live as long as the test JVM: each test starts from the default bag, an empty
 * history and the default settings.
 */
fun repositories(): RepositoryFactory = RepositoryFactory(ApplicationProvider.getApplicationContext())

/**
 * Writes a fresh state to three stores: the test double's full bag, an empty history map, and the
 * given settings.
 */
fun resetRepositories(settings: SettingsData = SettingsData()) = runBlocking {
    val repositories = repositories()
    repositories.repositoryBag.store(mapBag(BagDataTestDouble().allDice))
    repositories.repositoryRoll.store(LinkedHashMap())
    repositories.repositorySettings.store(settings)
}

/**
 * Each reader builds a new factory and takes the flow's first emission, a snapshot, so waiting
 * code must call it again inside waitFor.
 */
fun bag(): List<Dice> = runBlocking { repositories().repositoryBag.fetch().first() }

fun rollHistory(): LinkedHashMap<Long, MutableList<Roll>> =
    runBlocking { repositories().repositoryRoll.fetch().first() }

fun settings(): SettingsData = runBlocking { repositories().repositorySettings.fetch().first() }

/**
 * Polls for up to 5000 ms. Each poll first runs the main looper's queued work, so main-thread
 * coroutines can advance before the condition is checked; a timeout fails the test.
 */
fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(5_000) {
    ShadowLooper.idleMainLooper()
    condition()
}

/**
 * A click through semantics, for controls below the bottom sheet's peek height.
 */
fun SemanticsNodeInteraction.tap(): SemanticsNodeInteraction =
    performSemanticsAction(SemanticsActions.OnClick)

/**
 * Answers the document picker that the activity started last with this uri.
 */
fun Activity.pickDocument(uri: Uri) {
    val shadowActivity = shadowOf(this)
    // This takes the pending started-for-result intent off the queue, so it must follow the tap
    // that opens the picker, and each picker is answered once.
    val started = shadowActivity.nextStartedActivityForResult
    shadowActivity.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
}


/**
 * A node counts as enabled when its semantics carry no Disabled property. fetchSemanticsNode fails
 * unless exactly one node has the tag.
 */
fun ComposeTestRule.isEnabled(testTag: String): Boolean =
    onNodeWithTag(testTag).fetchSemanticsNode().config.getOrNull(SemanticsProperties.Disabled) == null

/**
 * Matches the whole text exactly and case-sensitively; no match gives false rather than failing.
 */
fun ComposeTestRule.exists(text: String): Boolean =
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
