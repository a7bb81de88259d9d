/*
 * Holds a constant tag string named for the tab row, for tests.
 */
package com.github.nortenor.chance.ui.tab.composable

class TabRowTestTag {
    companion object {
        const val TAB_ROW = "TAB_ROW"
    }
}
