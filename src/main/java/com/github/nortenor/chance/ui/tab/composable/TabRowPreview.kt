/*
 * Renders TabRow for the IDE preview. It first switches on one feature flag, then applies
 * ChanceTheme and a background Surface, and then builds repositories and four view models inline.
 * Unlike the lambdas in ComposableSingletonsTabRowPreview, it sets the flag and the theme itself.
 */
package com.github.nortenor.chance.ui.tab.composable

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.github.nortenor.chance.data.repository.RepositoryFactory
import com.github.nortenor.chance.ui.tab.bag.TabBagAndroidViewModel
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import com.github.nortenor.chance.ui.theme.ChanceTheme
import com.github.nortenor.chance.ui.utility.preview.UtilityPreview
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import com.github.nortenor.chance.utility.feature.UtilityFeature
import com.github.nortenor.chance.utility.feature.UtilityFeature.Flag.REPO_PROTOCOL_BUFFER_TEST_DOUBLE
import io.mockk.mockk

@UtilityPreview
@Composable
fun TabRowPreview() {
    // Runs before any repository is created in this function, and runs again on each
    // recomposition. The set passed holds only this one flag.
    UtilityFeature.setEnabled(setOf(REPO_PROTOCOL_BUFFER_TEST_DOUBLE))
    ChanceTheme {
        Surface(
            color = MaterialTheme.colorScheme.background
        ) {
            // Nothing is remembered, so a new factory, new repositories and new view models are
            // made on every recomposition.
            val repositorySettings =
                RepositoryFactory().repositorySettings // Question: need singleton
            val repositoryBag = RepositoryFactory().repositoryBag
            val repositoryRoll = RepositoryFactory().repositoryRoll

            // Every view model gets the same three repository instances. Both zoom view models are
            // built with identical arguments.
            TabRow(
                TabBagAndroidViewModel(
                    application = mockk(),
                    repositorySettings = repositorySettings,
                    repositoryBag = repositoryBag,
                    repositoryRoll = repositoryRoll,
                    3
                ),
                TabRollAndroidViewModel(
                    application = mockk(),
                    repositorySettings = repositorySettings,
                    repositoryBag = repositoryBag,
                    repositoryRoll = repositoryRoll
                ),
                ZoomAndroidViewModel(
                    application = mockk(),
                    repositorySettings = repositorySettings,
                    repositoryBag = repositoryBag,
                    repositoryRoll = repositoryRoll
                ),
                ZoomAndroidViewModel(
                    application = mockk(),
                    repositorySettings = repositorySettings,
                    repositoryBag = repositoryBag,
                    repositoryRoll = repositoryRoll
                )
            )
        }
    }
}
