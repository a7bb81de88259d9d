/*
 * Lists the bag's dice vertically, each as a title over a horizontal row of its sides drawn at the
 * resize setting's size. Tapping a side builds a DialogBagAndroidViewModel for that dice and side,
 * holds it in remembered state and sets the flag that composes DialogBag below.
 */
package com.github.nortenor.chance.ui.zoom.bag.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.github.nortenor.chance.ui.dialog.bag.DialogBagAndroidViewModel
import com.github.nortenor.chance.ui.dialog.bag.compose.DialogBag
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import com.github.nortenor.chance.ui.zoom.ZoomSide

/**
 * The bag's dice, each with its sides; a tap on a side opens the dice dialog at that side.
 */
@Composable
fun ZoomBag(zoomAndroidViewModel: ZoomAndroidViewModel) {
    val bag by zoomAndroidViewModel.stateFlowBag.collectAsStateWithLifecycle()
    val settings by zoomAndroidViewModel.stateFlowSettings.collectAsStateWithLifecycle()
    val showDialog = remember { mutableStateOf(false) }
    // Holds the view model made by the latest tap; each tap replaces it with a new one.
    val dialogBagAndroidViewModel = remember { mutableStateOf<DialogBagAndroidViewModel?>(null) }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp, bottom = 110.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keyed by epoch, so rows keep their state when the bag changes.
        items(bag, key = { it.epoch }) { dice ->
            Column {
                Text(dice.title)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    itemsIndexed(dice.sides) { _, side ->
                        ZoomSide(
                            side = side,
                            resize = settings.resize,
                            modifier = Modifier.clickable {
                                // Made from the zoom view model's application and bag repository,
                                // plus the tapped dice and side.
                                dialogBagAndroidViewModel.value = DialogBagAndroidViewModel(
                                    zoomAndroidViewModel.getApplication(),
                                    zoomAndroidViewModel.repositoryBag,
                                    dice,
                                    side
                                )
                                showDialog.value = true
                            }
                        )
                    }
                }
            }
        }
    }

    // The dialog needs both the flag and a view model; before the first tap the flag is false and
    // nothing shows.
    if (showDialog.value) {
        dialogBagAndroidViewModel.value?.let { DialogBag(showDialog, it) }
    }
}
