/*
 * Renders the settings dialog layout in the IDE preview, wrapped in the app theme on a Surface
 * with the background colour. It enables a feature flag, builds a RepositoryFactory, and passes
 * the factory's settings, bag and roll repositories, along with a mocked Application, into the
 * TabRollAndroidViewModel that the layout reads.
 */
package com.github.nortenor.chance.ui.dialog.settings.composable

import android.app.Application
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.github.nortenor.chance.data.repository.RepositoryFactory
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import com.github.nortenor.chance.ui.theme.ChanceTheme
import com.github.nortenor.chance.ui.utility.preview.UtilityPreview
import com.github.nortenor.chance.utility.feature.UtilityFeature
import io.mockk.mockk

@UtilityPreview
@Composable
fun DialogSettingsPreview() {
    // The flag is set before the factory is constructed, so it is already in place when the
    // factory's repositories are created.
    UtilityFeature.setEnabled(setOf(UtilityFeature.Flag.REPO_PROTOCOL_BUFFER_TEST_DOUBLE))

    val repositoryFactory = RepositoryFactory()
    ChanceTheme {
        Surface(color = MaterialTheme.colorScheme.background) {
            DialogSettingsLayout(
                TabRollAndroidViewModel(
                    mockk<Application>(),
                    repositoryFactory.repositorySettings,
                    repositoryFactory.repositoryBag,
                    repositoryFactory.repositoryRoll,
                )
            )
        }
    }
}
