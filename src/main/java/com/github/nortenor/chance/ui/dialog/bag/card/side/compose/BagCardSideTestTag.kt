/*
 * Holds the test-tag strings that UI tests use to find each part of a bag card side. Each value
 * equals its constant's name.
 */
package com.github.nortenor.chance.ui.dialog.bag.card.side.compose

class BagCardSideTestTag {
    companion object {
        const val SIDE_NUMBER: String = "SIDE_NUMBER"

        const val SIDE_COLOUR: String = "SIDE_COLOUR"
        const val SIDE_DESCRIPTION_COLOUR: String = "SIDE_DESCRIPTION_COLOUR"
        const val SIDE_APPLY_NUMBER_COLOUR: String = "SIDE_APPLY_NUMBER_COLOUR"

        const val SIDE_DESCRIPTION: String = "SIDE_DESCRIPTION"
        const val SIDE_APPLY_DESCRIPTION: String = "SIDE_APPLY_DESCRIPTION"

        const val SIDE_IMAGE_SVG: String = "SIDE_IMAGE_SVG"
        const val SIDE_APPLY_SVG: String = "SIDE_APPLY_SVG"
    }
}
