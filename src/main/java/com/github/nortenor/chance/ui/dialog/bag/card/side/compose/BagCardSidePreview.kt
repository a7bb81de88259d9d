/*
 * Shows BagCardSide in a design-time preview, built from test doubles instead of live app data. It
 * first sets the feature flags, then stores a d6 in the bag repository double, and then builds a
 * CardSideAndroidViewModel for the first side of the dice story. Last, it draws the card inside
 * the app theme on a background-coloured surface.
 */
package com.github.nortenor.chance.ui.dialog.bag.card.side.compose

import android.app.Application

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.github.nortenor.chance.data.domain.core.bag.testdouble.BagDataTestDouble
import com.github.nortenor.chance.data.repository.RepositoryFactory
import com.github.nortenor.chance.data.repository.bag.testdouble.RepositoryBagTestDouble
import com.github.nortenor.chance.ui.dialog.bag.card.side.CardSideAndroidViewModel
import com.github.nortenor.chance.ui.theme.ChanceTheme
import com.github.nortenor.chance.utility.feature.UtilityFeature

import io.mockk.mockk

import kotlinx.coroutines.runBlocking

@Preview
@Composable
fun BagCardSidePreview() {
    // Leaves only the NONE flag enabled before any view model is built, so the preview does not
    // depend on flags left over from earlier runs.
    UtilityFeature.setEnabled(setOf(UtilityFeature.Flag.NONE))

    val repositoryBagTestDouble = RepositoryBagTestDouble.getInstance(RepositoryFactory().bagDataTestDouble.allDice)
    // runBlocking lets this non-suspending composable wait for the store to finish before the view
    // model below reads the repository.
    runBlocking {
        repositoryBagTestDouble.store(mutableListOf(BagDataTestDouble().d6))
    }

    val diceStory = BagDataTestDouble().diceStory

    val cardSideAndroidViewModel = runBlocking {
        // A plain mockk with no stubs throws on any call, so this mock only works while the view
        // model does not call into the Application.
        val mockApplication: Application = mockk()
        // sides[0] throws if the dice story has no sides.
        CardSideAndroidViewModel(
            mockApplication,
            diceStory.sides[0]
        )
    }

    ChanceTheme {
        Surface(
            color = MaterialTheme.colorScheme.background
        ) {
            BagCardSide(cardSideAndroidViewModel)
        }
    }
}
