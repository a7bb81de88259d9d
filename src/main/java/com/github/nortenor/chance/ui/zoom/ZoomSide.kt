/*
 * Draws one side of a dice as a square tile with an optional caption, all scaled by the resize
 * setting. The tile's edge is resize × 32 dp, the number's font resize × 10 sp and the
 * description's font resize × 6 sp. With resize 3 that gives a 96 dp tile, a 30 sp number and an
 * 18 sp description.
 */
package com.github.nortenor.chance.ui.zoom

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.nortenor.chance.data.domain.core.Side
import com.github.nortenor.chance.ui.utility.colour.UtilityColour
import com.github.nortenor.chance.ui.utility.svg.UtilitySvg

/**
 * One side at the resize setting's size: its SVG, its number in its colour, and below them its
 * description in its colour, each where asked for.
 */
@Composable
fun ZoomSide(
    side: Side,
    resize: Int,
    modifier: Modifier = Modifier,
    number: Boolean = true,
    description: Boolean = true,
    svg: Boolean = true
) {
    val size = (resize * 32).dp

    // The column is as wide as the tile, so the description wraps to the tile's width.
    Column(modifier.width(size), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .size(size)
                .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Drawn first so the number lies on top of the SVG inside the box. An empty SVG string
            // draws nothing even when svg is true.
            if (svg && side.svg.isNotEmpty()) {
                UtilitySvg(side.svg, Modifier.fillMaxSize().padding(4.dp))
            }
            if (number) {
                Text(
                    text = side.number.toString(),
                    color = UtilityColour.makeColor(side.numberColour),
                    fontSize = (resize * 10).sp
                )
            }
        }
        // An empty description is skipped, so it takes no space below the tile.
        if (description && side.description.isNotEmpty()) {
            Text(
                text = side.description,
                color = UtilityColour.makeColor(side.descriptionColour),
                fontSize = (resize * 6).sp
            )
        }
    }
}
