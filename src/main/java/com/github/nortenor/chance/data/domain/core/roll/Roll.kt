package com.github.nortenor.chance.data.domain.core.roll

import com.github.nortenor.chance.data.domain.core.Side

/**
 * The side that one dice landed on.
 */
data class Roll(
    val diceEpoch: Long,
    val side: Side,
)
