/*
 * Gives every roll the null content type, so lazy lists treat all rolls as one type.
 */
package com.github.nortenor.chance.ui.zoom.roll.composable

import com.github.nortenor.chance.data.domain.core.roll.Roll

internal class ItemsTypeFunction(
    private val items: List<Roll>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
