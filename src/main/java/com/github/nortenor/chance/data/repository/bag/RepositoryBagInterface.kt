/*
 * Declares the bag as flows of dice, plus a store that replaces the whole current list in one
 * write.
 */
package com.github.nortenor.chance.data.repository.bag

import com.github.nortenor.chance.data.domain.core.Dice
import kotlinx.coroutines.flow.Flow

interface RepositoryBagInterface {
    fun fetch(): Flow<List<Dice>>

    /**
     * Every dice that the bag holds or has held, so that the roll history finds deleted dice too.
     */
    fun fetchAll(): Flow<List<Dice>>

    suspend fun store(newDice: List<Dice>)
}
