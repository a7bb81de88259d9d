/*
 * Draws one roll of a sequence by looking it up by index and handing it, with both view models and
 * the dice matching its epoch, to RollDetails.
 */
package com.github.nortenor.chance.ui.zoom.roll.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.github.nortenor.chance.data.domain.core.roll.Roll
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import com.github.nortenor.chance.ui.zoom.roll.compose.RollDetails

internal class RollItemContent(
    private val items: List<Roll>,
    private val tabRollAndroidViewModel: TabRollAndroidViewModel,
    private val zoomRollAndroidViewModel: ZoomAndroidViewModel,
) {

    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        RollDetails(
            tabRollAndroidViewModel,
            zoomRollAndroidViewModel,
            item,
            zoomRollAndroidViewModel.fetchDiceFromEpochCache(item.diceEpoch)!!,
        )
    }
}
