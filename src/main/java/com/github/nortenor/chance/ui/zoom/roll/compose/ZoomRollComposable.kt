/*
 * Shows the roll history as a keyed lazy list. The history and the settings come from
 * TabRollAndroidViewModel's state flows, and each map entry becomes one item, keyed by its map key
 * and drawn by a ZoomRollHistoryItem. RollIndexTime, RollScore and RollDetails draw the parts of
 * an entry, and RollDetails reads the settings flow again on its own. A keyed list would not move
 * when a new entry appears at the front, so an effect scrolls back to the top whenever the first
 * key changes.
 */
package com.github.nortenor.chance.ui.zoom.roll.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.github.nortenor.chance.data.domain.core.Dice
import com.github.nortenor.chance.data.domain.core.roll.Roll
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import com.github.nortenor.chance.ui.zoom.ZoomSide
import java.text.DateFormat
import java.util.Date

/**
 * The roll history, newest first.
 */
@Composable
fun ZoomRoll(
    tabRollAndroidViewModel: TabRollAndroidViewModel,
    zoomAndroidViewModel: ZoomAndroidViewModel
) {
    // The flow is collected only while the lifecycle is at least started. The entries keep the
    // map's order, which is newest first.
    val rollHistory by tabRollAndroidViewModel.stateFlowRollHistory.collectAsStateWithLifecycle()
    // The settings are kept as a State object rather than delegated, so ZoomRollHistoryItem
    // receives the State itself.
    val settings = tabRollAndroidViewModel.stateFlowSettings.collectAsStateWithLifecycle()
    val items = rollHistory.entries.toList()
    val item = ZoomRollHistoryItem(
        items,
        settings,
        rollHistory,
        tabRollAndroidViewModel,
        zoomAndroidViewModel
    )
    // When the history is emptied, the first key becomes null, which also restarts the scroll
    // effect on an empty list.
    val listState = rememberLazyListState()
    // A keyed list keeps its first visible entry in place: show the newest entry after each roll.
    LaunchedEffect(items.firstOrNull()?.key) { listState.scrollToItem(0) }

    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp, bottom = 110.dp)
    ) {
        // Map keys are unique, so they are valid lazy-list keys. Each key is the roll's time in
        // milliseconds, the same value RollIndexTime formats.
        items(
            count = items.size,
            key = ZoomRollHistoryKey({ _, entry -> entry.key }, items),
            contentType = ZoomRollHistoryContentType(items)
        ) { index ->
            item(this, index)
        }
    }
}

/**
 * The entry's number in the history and the time of its roll.
 */
@Composable
fun RollIndexTime(rollIndex: Int, entry: Map.Entry<Long, List<Roll>>) {
    // The key is read as epoch milliseconds and formatted in the default locale's time style.
    // MainActivityTest matches the two spaces exactly: index 3 gives "3  " followed by the time.
    Text(
        text = "$rollIndex  ${DateFormat.getTimeInstance().format(Date(entry.key))}",
        modifier = Modifier.padding(bottom = 4.dp)
    )
}

/**
 * The sum of the entry's side numbers.
 */
@Composable
fun RollScore(tabRollAndroidViewModel: TabRollAndroidViewModel, entry: Map.Entry<Long, List<Roll>>) {
    Text(
        text = tabRollAndroidViewModel.rollScore(entry.value).toString(),
        modifier = Modifier.padding(end = 12.dp, bottom = 12.dp),
        fontSize = 24.sp
    )
}

/**
 * One roll: the dice's title, then its side as the settings ask.
 */
@Composable
fun RollDetails(
    tabRollAndroidViewModel: TabRollAndroidViewModel,
    @Suppress("UNUSED_PARAMETER") zoomAndroidViewModel: ZoomAndroidViewModel,
    roll: Roll,
    dice: Dice
) {
    val settings by tabRollAndroidViewModel.stateFlowSettings.collectAsStateWithLifecycle()

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        if (settings.diceTitle) {
            Text(dice.title)
        }
        // With all three side displays off, ZoomSide is skipped, so the roll shows at most the
        // dice title.
        if (settings.sideNumber || settings.sideDescription || settings.sideSVG) {
            ZoomSide(
                side = roll.side,
                resize = settings.resize,
                number = settings.sideNumber,
                description = settings.sideDescription,
                svg = settings.sideSVG
            )
        }
    }
}
