/*
 * Maps a lazy-list index to a key by passing the index and its roll to key.
 */
package com.github.nortenor.chance.ui.zoom.roll.composable

import com.github.nortenor.chance.data.domain.core.roll.Roll

internal class ItemsKeyFunction(
    private val key: (index: Int, item: Roll) -> Any,
    private val items: List<Roll>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        key(index, items[index])
}
