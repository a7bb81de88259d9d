/*
 * Renders one roll history entry as a lazy list item. The settings state decides whether an
 * index/time header and a score appear. The rolls go into a horizontal lazy row, each paired with
 * dice looked up from the zoom view model's epoch cache. Both items and rollHistory are read by
 * the same index, so they are expected to hold matching entries in matching order. After every
 * entry except the last, a divider is drawn if the view model reports content to show.
 */
package com.github.nortenor.chance.ui.zoom.roll.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.github.nortenor.chance.data.domain.core.roll.Roll
import com.github.nortenor.chance.ui.tab.roll.SettingsState
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel

import java.util.LinkedHashMap

internal class ZoomRollHistoryItem(
    private val items: List<Map.Entry<Long, MutableList<Roll>>>,
    private val stateFlowTabRoll: State<SettingsState>,
    private val rollHistory: LinkedHashMap<Long, MutableList<Roll>>,
    private val tabRollAndroidViewModel: TabRollAndroidViewModel,
    private val zoomAndroidViewModel: ZoomAndroidViewModel
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val entry = items[index]

        if (stateFlowTabRoll.value.rollIndexTime) {
            // Numbers count down from the history size: with 5 entries, index 0 shows 5 and index
            // 4 shows 1.
            val rollIndex = rollHistory.size - index
            RollIndexTime(rollIndex, entry)
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            if (stateFlowTabRoll.value.rollScore) {
                RollScore(tabRollAndroidViewModel, entry)
            }

            LazyRow(
                modifier = Modifier.padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Keys join the side and the position, so side 6 at position 2 gives "6_2", which
                // keeps repeated sides distinct; each roll's dice must be in the cache, since the
                // non-null assertion throws otherwise.
                itemsIndexed(
                    entry.value,
                    key = { rollIndex, roll ->
                        "${roll.side}_$rollIndex"
                    }) { _, roll ->
                    val dice = zoomAndroidViewModel.fetchDiceFromEpochCache(roll.diceEpoch)!!
                    RollDetails(tabRollAndroidViewModel, zoomAndroidViewModel, roll, dice)
                }
            }
        }

        // only draw a divider when the entry has content to display
        if (index < rollHistory.entries.size - 1
            && tabRollAndroidViewModel.isContentAvailableToDisplay(entry.value)
        ) {
            // horizontal divider seperates roll history items
            if (index == 0) {
                // thick divider after the first roll history item
                HorizontalDivider(modifier = Modifier.padding(bottom = 12.dp), thickness = 4.dp)
            } else {
                // default divider seperates all other roll history items
                HorizontalDivider(modifier = Modifier.padding(bottom = 12.dp))
            }
        }
    }
}
