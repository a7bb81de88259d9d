/*
 * Renders ZoomBag for design-time preview, backed by a ZoomAndroidViewModel that gets repositories
 * from RepositoryFactory after the test-double feature flag is set, and a mocked Application.
 */
package com.github.nortenor.chance.ui.zoom.bag.composable

import android.app.Application

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.github.nortenor.chance.data.repository.RepositoryFactory
import com.github.nortenor.chance.data.repository.bag.RepositoryBagProtocolBufferInterface
import com.github.nortenor.chance.data.repository.roll.RepositoryRollProtocolBufferInterface
import com.github.nortenor.chance.data.repository.settings.RepositorySettingsProtocolBufferInterface
import com.github.nortenor.chance.ui.theme.ChanceTheme
import com.github.nortenor.chance.ui.utility.preview.UtilityPreview
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import com.github.nortenor.chance.utility.feature.UtilityFeature

import io.mockk.mockk

@UtilityPreview
@Composable
fun ZoomBagPreview() {
    // The flag is set before any RepositoryFactory is constructed below, and it runs again on
    // every recomposition of this preview.
    UtilityFeature.setEnabled(setOf(
        UtilityFeature.Flag.REPO_PROTOCOL_BUFFER_TEST_DOUBLE
    ))

    // Each repository comes from its own new RepositoryFactory instance.
    val repositorySettings: RepositorySettingsProtocolBufferInterface = RepositoryFactory().repositorySettings
    val repositoryBag: RepositoryBagProtocolBufferInterface = RepositoryFactory().repositoryBag
    val repositoryRoll: RepositoryRollProtocolBufferInterface = RepositoryFactory().repositoryRoll

    ChanceTheme {
        Surface(
            color = MaterialTheme.colorScheme.background
        ) {
            // A default mockk mock is strict, so any call the view model makes on this Application
            // without a stub throws.
            val application = mockk<Application>()
            ZoomBag(
                ZoomAndroidViewModel(
                    application,
                    repositorySettings,
                    repositoryBag,
                    repositoryRoll
                )
            )
        }
    }
}
