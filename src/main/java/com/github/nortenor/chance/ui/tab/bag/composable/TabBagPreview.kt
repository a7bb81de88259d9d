/*
 * Renders the bag tab's main layout and its bottom-sheet layout inside the app theme for
 * previewing, each wired to real view models. Both functions first enable the protocol-buffer
 * test-double flag. They then take the settings, bag and roll repositories from RepositoryFactory
 * and hand the same three repositories to both the tab view model and the zoom view model.
 */
package com.github.nortenor.chance.ui.tab.bag.composable

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.github.nortenor.chance.data.repository.RepositoryFactory
import com.github.nortenor.chance.ui.tab.bag.TabBagAndroidViewModel
import com.github.nortenor.chance.ui.tab.bag.compose.TabBagBottomSheetLayout
import com.github.nortenor.chance.ui.tab.bag.compose.TabBagLayout
import com.github.nortenor.chance.ui.theme.ChanceTheme
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import com.github.nortenor.chance.utility.feature.UtilityFeature
import io.mockk.mockk

@Composable
fun TabBagPreview() {
    // Enabled before any RepositoryFactory is constructed below; setEnabled receives a set holding
    // only this one flag.
    UtilityFeature.setEnabled(setOf(UtilityFeature.Flag.REPO_PROTOCOL_BUFFER_TEST_DOUBLE))

    // Each repository comes from its own new RepositoryFactory instance, and each is then shared
    // by both view models.
    val repositorySettings = RepositoryFactory().repositorySettings
    val repositoryBag = RepositoryFactory().repositoryBag
    val repositoryRoll = RepositoryFactory().repositoryRoll

    ChanceTheme {
        Surface(
            color = MaterialTheme.colorScheme.background
        ) {
            // The Application argument is an unstubbed mockk, so the view models are built without
            // a real Android context.
            TabBagLayout(
                tabBagAndroidViewModel = TabBagAndroidViewModel(
                    application = mockk(),
                    repositorySettings,
                    repositoryBag,
                    repositoryRoll,
                    3
                ),
                zoomAndroidViewModel = ZoomAndroidViewModel(
                    application = mockk(),
                    repositorySettings,
                    repositoryBag,
                    repositoryRoll
                )
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TabBagBottomSheetPreview() {
    // Repeats the setup from TabBagPreview, so this preview does not depend on the other one
    // having run first.
    UtilityFeature.setEnabled(setOf(UtilityFeature.Flag.REPO_PROTOCOL_BUFFER_TEST_DOUBLE))

    val repositorySettings = RepositoryFactory().repositorySettings
    val repositoryBag = RepositoryFactory().repositoryBag
    val repositoryRoll = RepositoryFactory().repositoryRoll

    ChanceTheme {
        Surface(
            color = MaterialTheme.colorScheme.background
        ) {
            // The scaffold state is also an unstubbed mockk rather than a state created by
            // Compose.
            TabBagBottomSheetLayout(
                mockk<BottomSheetScaffoldState>(),
                TabBagAndroidViewModel(
                    application = mockk(),
                    repositorySettings,
                    repositoryBag,
                    repositoryRoll,
                    3
                ),
                ZoomAndroidViewModel(
                    application = mockk(),
                    repositorySettings,
                    repositoryBag,
                    repositoryRoll
                )
            )
        }
    }
}
