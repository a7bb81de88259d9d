/*
 * Renders two previews of the bag tab, the full layout and its bottom sheet, inside the app theme
 * on a background-colored surface. Each builds settings, bag and roll repositories and hands the
 * same instances to both a bag view model and a zoom view model. Remaining constructor arguments
 * come from mockk mocks. Only the full-layout preview sets feature flags first.
 */
package com.github.nortenor.chance.ui.tab.bag.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.github.nortenor.chance.data.repository.RepositoryFactory
import com.github.nortenor.chance.data.repository.bag.RepositoryBagInterface
import com.github.nortenor.chance.data.repository.roll.RepositoryRollInterface
import com.github.nortenor.chance.data.repository.settings.RepositorySettingsInterface
import com.github.nortenor.chance.ui.theme.ChanceTheme
import com.github.nortenor.chance.ui.tab.bag.TabBagAndroidViewModel
import com.github.nortenor.chance.ui.utility.preview.UtilityPreview
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import com.github.nortenor.chance.utility.feature.UtilityFeature
import io.mockk.mockk

@OptIn(ExperimentalMaterial3Api::class)
@UtilityPreview
@Composable
fun TabBagPreview() {
    // Limits the enabled features to NONE; the flag set lives in UtilityFeature, not in this
    // composable.
    UtilityFeature.setEnabled(setOf(UtilityFeature.Flag.NONE))

    // A fresh factory is built for each repository, but each repository instance is shared by both
    // view models below.
    val repositorySettings: RepositorySettingsInterface = RepositoryFactory().repositorySettings
    val repositoryBag: RepositoryBagInterface = RepositoryFactory().repositoryBag
    val repositoryRoll: RepositoryRollInterface = RepositoryFactory().repositoryRoll

    ChanceTheme {
        Surface(color = MaterialTheme.colorScheme.background) {
            // mockk() creates a strict mock of the first parameter's type, so any unstubbed call
            // on it throws while the preview renders.
            TabBagLayout(
                TabBagAndroidViewModel(
                    mockk(),
                    repositorySettings,
                    repositoryBag,
                    repositoryRoll,
                    3,
                ),
                ZoomAndroidViewModel(
                    mockk(),
                    repositorySettings,
                    repositoryBag,
                    repositoryRoll
                )
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@UtilityPreview
@Composable
fun TabBagBottomSheetPreview() {
    val repositorySettings: RepositorySettingsInterface = RepositoryFactory().repositorySettings
    val repositoryBag: RepositoryBagInterface = RepositoryFactory().repositoryBag
    val repositoryRoll: RepositoryRollInterface = RepositoryFactory().repositoryRoll

    ChanceTheme {
        Surface(color = MaterialTheme.colorScheme.background) {
            // No feature flags are set here, so this layout sees whatever set UtilityFeature
            // already holds.
            TabBagBottomSheetLayout(
                mockk(),
                TabBagAndroidViewModel(
                    mockk(),
                    repositorySettings,
                    repositoryBag,
                    repositoryRoll,
                    3,
                ),
                ZoomAndroidViewModel(
                    mockk(),
                    repositorySettings,
                    repositoryBag,
                    repositoryRoll
                )
            )
        }
    }
}
