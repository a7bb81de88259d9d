/*
 * Shows the bag's dice as a horizontal row of filter chips, each marked by whether that dice is
 * selected for the next roll.
 */
package com.github.nortenor.chance.ui.tab.roll.selection.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel

/**
 * The bag's dice; a tap chooses a dice for the next roll, or leaves it out.
 */
@Composable
fun RollSelectionRow(tabRollAndroidViewModel: TabRollAndroidViewModel) {
    val bag by tabRollAndroidViewModel.stateFlowBag.collectAsStateWithLifecycle()

    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Keyed by epoch so chips keep their identity when the bag changes. A tap asks the view
        // model to flip that dice's selection, and the chip updates when the stored bag flows
        // back.
        items(bag, key = { it.epoch }) { dice ->
            FilterChip(
                selected = dice.selected,
                onClick = { tabRollAndroidViewModel.diceSelect(dice) },
                label = { Text(dice.title) }
            )
        }
    }
}
