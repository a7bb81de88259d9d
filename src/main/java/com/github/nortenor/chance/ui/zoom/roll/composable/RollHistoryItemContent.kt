/*
 * Draws one entry of the roll history inside a lazy list. The entry can start with an
 * index-and-time header, followed by a row with an optional score and a horizontal lazy row of
 * that entry's rolls, and then a divider before the next entry. The header and score toggles are
 * read from the settings state on each composition, so changing them recomposes this item. The
 * roll row's content comes from RollSequenceContent, which uses RollItemContent for each roll.
 */
package com.github.nortenor.chance.ui.zoom.roll.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.github.nortenor.chance.data.domain.core.roll.Roll
import com.github.nortenor.chance.ui.tab.roll.SettingsState
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import com.github.nortenor.chance.ui.zoom.roll.compose.RollIndexTime
import com.github.nortenor.chance.ui.zoom.roll.compose.RollScore

internal class RollHistoryItemContent(
    private val items: List<Map.Entry<Long, List<Roll>>>,
    private val stateFlowTabRoll: State<SettingsState>,
    private val rollHistory: LinkedHashMap<Long, List<Roll>>,
    private val tabRollAndroidViewModel: TabRollAndroidViewModel,
    private val zoomRollAndroidViewModel: ZoomAndroidViewModel,
) {

    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
        index: Int,
    ) {
        // The entry at this position; its value is the roll list drawn in the row and checked
        // before the divider.
        val rollTime = items[index]

        if (stateFlowTabRoll.value.rollIndexTime) {
            // Numbers entries counting down from the history size: with 5 entries, index 0 shows 5
            // and index 4 shows 1.
            RollIndexTime(
                rollHistory.size - index,
                rollTime
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (stateFlowTabRoll.value.rollScore) {
                RollScore(
                    tabRollAndroidViewModel,
                    rollTime
                )
            }
            LazyRow(
                modifier = Modifier.padding(
                    bottom = 12.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
                // the row content is only rebuilt when the sequence or a view model changes
                content = remember(rollTime, tabRollAndroidViewModel, zoomRollAndroidViewModel) {
                    RollSequenceContent(
                        rollTime,
                        tabRollAndroidViewModel,
                        zoomRollAndroidViewModel,
                    )
                },
            )
        }
        // Skips the divider after the last entry, so with 5 entries only indices 0 to 3 get one;
        // the count comes from rollHistory, not items.
        if (index < rollHistory.entries.size - 1) {
            // A divider also needs the view model to report this entry's rolls as displayable.
            if (tabRollAndroidViewModel.isContentAvailableToDisplay(rollTime.value)) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(bottom = 12.dp),
                )
            }
        }
    }
}
