/*
 * Each fetch emission is the whole history map, and store replaces the whole history, so callers
 * read, change and write back.
 */
package com.github.nortenor.chance.data.repository.roll

import com.github.nortenor.chance.data.domain.core.roll.Roll
import kotlinx.coroutines.flow.Flow

/**
 * The roll history: each roll sequence under the epoch of its roll, newest first.
 */
interface RepositoryRollInterface {
    fun fetch(): Flow<LinkedHashMap<Long, MutableList<Roll>>>

    suspend fun store(rollHistory: LinkedHashMap<Long, MutableList<Roll>>)
}
