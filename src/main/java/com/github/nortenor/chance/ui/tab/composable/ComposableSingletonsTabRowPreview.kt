/*
 * Builds a preview of the tab row from lambdas stored in top-level values. tabRowPreviewContent
 * makes three repositories and gives the same three to each of four view models, which it passes
 * to TabRow. tabRowPreviewSurface runs that content inside a Surface. No theme is applied here, so
 * the colour comes from whichever MaterialTheme encloses the surface.
 */
package com.github.nortenor.chance.ui.tab.composable

import android.app.Application
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.github.nortenor.chance.data.repository.RepositoryFactory
import com.github.nortenor.chance.ui.tab.bag.TabBagAndroidViewModel
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import io.mockk.mockk

/**
 * Nothing here uses remember, so the factories, repositories and view models are all rebuilt on
 * every recomposition. Each Application is a plain mockk with nothing stubbed.
 */
internal val tabRowPreviewContent: @Composable () -> Unit =
{
    val repositorySettings =
        RepositoryFactory().repositorySettings // Question: need singleton

    val repositoryBag =
        RepositoryFactory().repositoryBag
    val repositoryRoll =
        RepositoryFactory().repositoryRoll

    TabRow(
        TabBagAndroidViewModel(
            mockk<Application>(),
            repositorySettings,
            repositoryBag,
            repositoryRoll,
            3
        ),
        TabRollAndroidViewModel(
            mockk<Application>(),
            repositorySettings,
            repositoryBag,
            repositoryRoll
        ),
        ZoomAndroidViewModel(
            mockk<Application>(),
            repositorySettings,
            repositoryBag,
            repositoryRoll
        ),
        ZoomAndroidViewModel(
            mockk<Application>(),
            repositorySettings,
            repositoryBag,
            repositoryRoll
        )
    )
}

/**
 * Draws tabRowPreviewContent over the theme's background colour rather than a transparent one.
 */
internal val tabRowPreviewSurface: @Composable () -> Unit =
{
    Surface(
        color = MaterialTheme.colorScheme.background
    ) {
        // Calls the content lambda directly inside the Surface's content slot.
        tabRowPreviewContent.invoke()
    }
}
