/*
 * Turns a list index into a lazy-list content type; every in-range index yields null, so all
 * entries share one type.
 */
package com.github.nortenor.chance.ui.zoom.roll.compose

import com.github.nortenor.chance.data.domain.core.roll.Roll

internal class ZoomRollHistoryContentType(
    private val items: List<Map.Entry<Long, MutableList<Roll>>>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
