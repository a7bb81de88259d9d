/*
 * Gives every history entry the null content type; reading items[index] still throws for an
 * out-of-range index.
 */
package com.github.nortenor.chance.ui.zoom.roll.composable

import com.github.nortenor.chance.data.domain.core.roll.Roll

internal class RollHistoryTypeFunction(
    private val items: List<Map.Entry<Long, List<Roll>>>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
