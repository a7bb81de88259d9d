package com.github.nortenor.chance.ui.zoom.roll.composable

import com.github.nortenor.chance.data.domain.core.roll.Roll

// Lazy list key for a roll: its side followed by its position in the sequence
internal object RollKey : (Int, Roll) -> Any {

    /**
     * Appending the index keeps keys unique when sides repeat; a side printing as 6 at position 2
     * gives "6_2".
     */
    override fun invoke(
        index: Int,
        item: Roll
    ): Any = item.side.toString() + "_" + index
}
