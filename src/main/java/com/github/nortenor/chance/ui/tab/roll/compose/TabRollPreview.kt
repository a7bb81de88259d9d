/*
 * Renders the roll tab in design-time previews, building real view models from RepositoryFactory
 * repositories and mocked Application objects so no running app is needed. One preview shows the
 * full TabRollLayout with both the roll and zoom view models. The other shows only the bottom
 * sheet layout with a mocked scaffold state. Both wrap their content in ChanceTheme and a
 * background Surface so colors follow the app theme.
 */
package com.github.nortenor.chance.ui.tab.roll.compose

import android.app.Application

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.github.nortenor.chance.data.repository.RepositoryFactory
import com.github.nortenor.chance.data.repository.bag.RepositoryBagInterface
import com.github.nortenor.chance.data.repository.roll.RepositoryRollInterface
import com.github.nortenor.chance.data.repository.settings.RepositorySettingsInterface
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import com.github.nortenor.chance.ui.theme.ChanceTheme
import com.github.nortenor.chance.ui.utility.preview.UtilityPreview
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import com.github.nortenor.chance.utility.feature.UtilityFeature

import io.mockk.mockk

@Composable
@UtilityPreview
fun TabRollPreview() {
    // Sets the enabled feature flags to just NONE before any view model is created.
    // TabRollBottomSheetPreview makes no such call and keeps whatever flags were last set.
    UtilityFeature.setEnabled(setOf(UtilityFeature.Flag.NONE))

    // Each line builds its own RepositoryFactory and takes one repository from it. The same three
    // instances are then passed to both view models below.
    val repositorySettings: RepositorySettingsInterface = RepositoryFactory().repositorySettings
    val repositoryBag: RepositoryBagInterface = RepositoryFactory().repositoryBag
    val repositoryRoll: RepositoryRollInterface = RepositoryFactory().repositoryRoll

    ChanceTheme {
        Surface(color = MaterialTheme.colorScheme.background) {
            // Both view models are constructed inline without remember, so new ones are built on
            // every recomposition of this content.
            TabRollLayout(
                tabRollAndroidViewModel = TabRollAndroidViewModel(
                    mockk<Application>(),
                    repositorySettings,
                    repositoryBag,
                    repositoryRoll
                ),
                zoomAndroidViewModel = ZoomAndroidViewModel(
                    mockk<Application>(),
                    repositorySettings,
                    repositoryBag,
                    repositoryRoll
                )
            )
        }
    }
}

/**
 * Opt-in is needed because BottomSheetScaffoldState is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@UtilityPreview
fun TabRollBottomSheetPreview() {
    val repositorySettings: RepositorySettingsInterface = RepositoryFactory().repositorySettings
    val repositoryBag: RepositoryBagInterface = RepositoryFactory().repositoryBag
    val repositoryRoll: RepositoryRollInterface = RepositoryFactory().repositoryRoll

    ChanceTheme {
        Surface(color = MaterialTheme.colorScheme.background) {

            val mockedTabRollViewModel = TabRollAndroidViewModel(
                mockk<Application>(),
                repositorySettings,
                repositoryBag,
                repositoryRoll
            )

            // No calls are stubbed on this mock before it is handed to the layout.
            val bottomSheetScaffoldState: BottomSheetScaffoldState =
                mockk<BottomSheetScaffoldState>()

            TabRollBottomSheetLayout(
                mockedTabRollViewModel,
                bottomSheetScaffoldState
            )
        }
    }
}
