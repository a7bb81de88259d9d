/*
 * Adapts a key function that takes an index and an entry into the index-only form a lazy list
 * needs, fetching the entry from items on each call.
 */
package com.github.nortenor.chance.ui.zoom.roll.compose

import com.github.nortenor.chance.data.domain.core.roll.Roll

internal class ZoomRollHistoryKey(
    private val key: (index: Int, item: Map.Entry<Long, MutableList<Roll>>) -> Any,
    private val items: List<Map.Entry<Long, MutableList<Roll>>>
) : (Int) ->  Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
