package com.github.nortenor.chance.data.domain.core

/**
 * The epoch identifies the dice, in the bag and in the roll history; selected dice take part in
 * the next roll.
 */
data class Dice(
    val epoch: Long = System.currentTimeMillis(),
    val title: String = "",
    val sides: List<Side> = emptyList(),
    val selected: Boolean = false,
)
