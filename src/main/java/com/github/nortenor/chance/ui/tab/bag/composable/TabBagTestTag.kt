/*
 * Tag strings for the export, import and resize elements in tests.
 */
package com.github.nortenor.chance.ui.tab.bag.composable

class TabBagTestTag {
    companion object {
        const val EXPORT = "EXPORT"
        const val IMPORT = "IMPORT"
        const val RESIZE = "RESIZE"
    }
}
