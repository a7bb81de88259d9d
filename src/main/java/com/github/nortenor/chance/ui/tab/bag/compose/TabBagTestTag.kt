/*
 * Compile-time string tags for export, import and resize elements.
 */
package com.github.nortenor.chance.ui.tab.bag.compose

class TabBagTestTag {
    companion object {
        const val EXPORT = "EXPORT"
        const val IMPORT = "IMPORT"
        const val RESIZE = "RESIZE"
    }
}
