/*
 * Lays out the bag tab as a bottom-sheet scaffold: the zoomed bag fills the body, and the sheet
 * holds Export and Import buttons and a Resize slider. The buttons launch the system document
 * pickers. Their result callbacks pass any chosen Uri to the view model's JSON methods and then
 * collapse the sheet. The slider reads resize from the settings flow and writes each move back
 * through the view model, so its position follows the stored value.
 */
package com.github.nortenor.chance.ui.tab.bag.compose

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.github.nortenor.chance.ui.R
import com.github.nortenor.chance.ui.tab.bag.TabBagAndroidViewModel
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import com.github.nortenor.chance.ui.zoom.bag.composable.ZoomBag
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TabBagLayout(
    tabBagAndroidViewModel: TabBagAndroidViewModel,
    zoomAndroidViewModel: ZoomAndroidViewModel
) {
    // Shared with the sheet content so the file callbacks can collapse the sheet after a pick.
    val state = rememberBottomSheetScaffoldState()

    // The 110 dp peek height matches the bottom padding ZoomBag leaves, so the last dice can
    // scroll above the collapsed sheet.
    BottomSheetScaffold(
        sheetContent = {
            TabBagBottomSheetLayout(state, tabBagAndroidViewModel, zoomAndroidViewModel)
        },
        scaffoldState = state,
        sheetPeekHeight = 110.dp
    ) {
        ZoomBag(zoomAndroidViewModel)
    }
}

/**
 * Export and Import hand the file to the view model, then drop the sheet to its peek height.
 */
@Suppress("UNUSED_PARAMETER")
@ExperimentalMaterial3Api
@Composable
fun TabBagBottomSheetLayout(
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    tabBagAndroidViewModel: TabBagAndroidViewModel,
    zoomAndroidViewModel: ZoomAndroidViewModel
) {
    // Needed because partialExpand suspends and the launcher callbacks are plain lambdas.
    val coroutineScope = rememberCoroutineScope()
    val settings by tabBagAndroidViewModel.stateFlowSettings.collectAsStateWithLifecycle()

    // CreateDocument asks the user for a new JSON file. The Uri is null when the picker is
    // cancelled; then nothing is exported, but the sheet still collapses.
    val exportLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json")
    ) { uri ->
        uri?.let(tabBagAndroidViewModel::jsonExport)
        coroutineScope.launch { bottomSheetScaffoldState.bottomSheetState.partialExpand() }
    }
    // OpenDocument lets the user pick an existing file of the given MIME types. As with export, a
    // cancelled pick gives null and only collapses the sheet.
    val importLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        uri?.let(tabBagAndroidViewModel::jsonImport)
        coroutineScope.launch { bottomSheetScaffoldState.bottomSheetState.partialExpand() }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 8.dp)
            .padding(start = 8.dp, end = 8.dp)
            .height(210.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The name passed to launch is only the file name suggested in the picker; the user
            // may change it.
            Button(
                onClick = { exportLauncher.launch("chance.json") },
                modifier = Modifier
                    .width(160.dp)
                    .testTag(TabBagTestTag.EXPORT)
            ) {
                Text(stringResource(R.string.tab_bag_export))
            }

            Button(
                onClick = { importLauncher.launch(arrayOf("application/json")) },
                modifier = Modifier
                    .padding(start = 18.dp)
                    .width(160.dp)
                    .testTag(TabBagTestTag.IMPORT)
            ) {
                Text(stringResource(R.string.tab_bag_import))
            }
        }

        HorizontalDivider(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp)
        )

        Row(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.tab_bag_resize))

            // Slider steps count the stops between the two ends, so resizeMaximum - 2 gives one
            // stop per whole number; with a maximum of 5 the stops are 1, 2, 3, 4 and 5.
            // roundToInt snaps the dragged float to that whole size, and each change launches its
            // own store. Slider rejects a negative step count, so resizeMaximum must be at least
            // 2.
            Slider(
                value = settings.resize.toFloat(),
                onValueChange = { tabBagAndroidViewModel.resize(it.roundToInt()) },
                modifier = Modifier
                    .padding(start = 18.dp)
                    .testTag(TabBagTestTag.RESIZE),
                valueRange = 1f..tabBagAndroidViewModel.resizeMaximum.toFloat(),
                steps = tabBagAndroidViewModel.resizeMaximum - 2
            )
        }
    }
}
