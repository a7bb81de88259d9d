/*
 * Each test launches its activity itself through ActivityScenario, since the empty compose rule
 * hosts no content. It then waits for Compose to go idle and prints the semantics tree; closing
 * the scenario ends the activity.
 */
package com.github.nortenor.chance

import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start: launches an activity under Robolectric and prints what it shows, as the
 * semantics tree. Surefire runs it only by name (-Dtest=StartApp#mainActivity).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun start(activity: Class<out android.app.Activity>) {
        ActivityScenario.launch(activity).use {
            rule.waitForIdle()
            // A maxDepth of Int.MAX_VALUE prints the whole tree instead of cutting it off.
            println(rule.onAllNodes(isRoot()).printToString(maxDepth = Int.MAX_VALUE))
        }
    }

    @Test
    fun mainActivity() = start(MainActivity::class.java)

    @Test
    fun shortcutActivity() = start(ShortcutActivity::class.java)
}
