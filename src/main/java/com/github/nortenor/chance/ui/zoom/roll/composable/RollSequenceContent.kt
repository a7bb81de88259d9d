/*
 * Fills a horizontal lazy row with the rolls of one history entry, one lazy item per roll, with
 * all of them sharing a single RollItemContent.
 */
package com.github.nortenor.chance.ui.zoom.roll.composable

import androidx.compose.foundation.lazy.LazyListScope

import com.github.nortenor.chance.data.domain.core.roll.Roll
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel

internal class RollSequenceContent(
    private val rollSequence: Map.Entry<Long, List<Roll>>,
    private val tabRollAndroidViewModel: TabRollAndroidViewModel,
    private val zoomRollAndroidViewModel: ZoomAndroidViewModel,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val items = rollSequence.value
        // Built once per invoke and reused by every item's content lambda.
        val itemContent = RollItemContent(items, tabRollAndroidViewModel, zoomRollAndroidViewModel)
        // Keys come from RollKey as side then index, so side 3 at index 2 keys as "3_2", and keys
        // stay unique within the sequence.
        scope.items(
            count = items.size,
            key = ItemsKeyFunction(RollKey, items),
            contentType = ItemsTypeFunction(items),
        ) { index ->
            itemContent(this, index)
        }
    }
}
