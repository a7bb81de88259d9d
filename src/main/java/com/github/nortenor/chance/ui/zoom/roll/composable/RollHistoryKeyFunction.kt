/*
 * Maps a lazy-list index to a key by passing the index and its Long-keyed history entry to key.
 */
package com.github.nortenor.chance.ui.zoom.roll.composable

import com.github.nortenor.chance.data.domain.core.roll.Roll

internal class RollHistoryKeyFunction(
    private val key: (index: Int, item: Map.Entry<Long, List<Roll>>) -> Any,
    private val items: List<Map.Entry<Long, List<Roll>>>
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        key(index, items[index])
}
