/*
 * Builds three fixed dice with the set epochs 1, 2 and 3: a two-sided and a six-sided numbered
 * dice, both selected, and a four-sided story dice with coloured descriptions, left unselected by
 * Dice's default.
 */
package com.github.nortenor.chance.data.domain.core.bag.testdouble

import com.github.nortenor.chance.data.domain.core.Dice
import com.github.nortenor.chance.data.domain.core.Side

/**
 * A small bag, for previews and as the bag of a new install.
 */
class BagDataTestDouble {
    val d2 = Dice(epoch = 1L, title = "d2", sides = (1..2).map { Side(number = it) }, selected = true)

    val d6 = Dice(epoch = 2L, title = "d6", sides = (1..6).map { Side(number = it) }, selected = true)

    val diceStory = Dice(
        epoch = 3L,
        title = "Story",
        sides = listOf(
            Side(1, "FF1565C0", "Hero", "FF1565C0"),
            Side(2, "FF2E7D32", "Journey", "FF2E7D32"),
            Side(3, "FFC62828", "Villain", "FFC62828"),
            Side(4, "FF6A1B9A", "Treasure", "FF6A1B9A"),
        ),
    )

    val allDice = listOf(d2, d6, diceStory)
}
