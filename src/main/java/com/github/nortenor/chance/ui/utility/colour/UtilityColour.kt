/*
 * Parses a hex colour string into a Compose Color; text that is not hex throws
 * NumberFormatException.
 */
package com.github.nortenor.chance.ui.utility.colour

import androidx.compose.ui.graphics.Color

object UtilityColour {
    /**
     * An ARGB hex code, such as "FF000000", as a Color.
     */
    fun makeColor(colour: String): Color = Color(colour.toLong(16))
}
