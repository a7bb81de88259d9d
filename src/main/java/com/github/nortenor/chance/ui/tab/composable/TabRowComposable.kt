/*
 * Builds the app's top-level screen: a Material tab row above the body of whichever tab is
 * selected. The selected index is kept with rememberSaveable, so it survives configuration
 * changes.
 */
package com.github.nortenor.chance.ui.tab.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.github.nortenor.chance.ui.R
import com.github.nortenor.chance.ui.tab.bag.TabBagAndroidViewModel
import com.github.nortenor.chance.ui.tab.bag.compose.TabBagLayout
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import com.github.nortenor.chance.ui.tab.roll.compose.TabRoll
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import androidx.compose.material3.TabRow as MaterialTabRow

/**
 * The app's screen: a Bag tab and a Roll tab.
 */
@Composable
fun TabRow(
    tabBagAndroidViewModel: TabBagAndroidViewModel,
    tabRollAndroidViewModel: TabRollAndroidViewModel,
    zoomBagAndroidViewModel: ZoomAndroidViewModel,
    zoomRollAndroidViewModel: ZoomAndroidViewModel
) {
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    // The order here fixes the indices: 0 is Bag and 1 is Roll, and the branch below relies on
    // that.
    val tabs = listOf(R.string.tab_bag, R.string.tab_roll)

    Column {
        MaterialTabRow(
            selectedTabIndex = selectedTab,
            modifier = Modifier.testTag(TabRowTestTag.TAB_ROW)
        ) {
            // A tap only records the index; the body below recomposes from it.
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = selectedTab == index,
                    onClick = { selectedTab = index },
                    text = { Text(stringResource(tab)) }
                )
            }
        }

        // Any index other than 0 shows the Roll tab, and only the selected tab's body is composed.
        if (selectedTab == 0) {
            TabBagLayout(tabBagAndroidViewModel, zoomBagAndroidViewModel)
        } else {
            TabRoll(tabRollAndroidViewModel, zoomRollAndroidViewModel)
        }
    }
}
