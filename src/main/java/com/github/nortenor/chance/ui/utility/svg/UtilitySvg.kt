/*
 * Renders SVG markup onto a Compose canvas through the AndroidSVG library.
 */
package com.github.nortenor.chance.ui.utility.svg

import android.graphics.RectF
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import com.caverock.androidsvg.SVG

/**
 * Draws the text of an SVG file to fill the modifier's size.
 */
@Composable
fun UtilitySvg(svg: String, modifier: Modifier) {
    // Parsed again only when the svg text changes, not on every recomposition.
    val document = remember(svg) { SVG.getFromString(svg) }
    Canvas(modifier) {
        drawIntoCanvas {
            // The viewport rectangle scales the document to the canvas's current size.
            document.renderToCanvas(it.nativeCanvas, RectF(0f, 0f, size.width, size.height))
        }
    }
}
