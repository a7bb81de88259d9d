/*
 * Adds JSON export of the stored history and an import that only parses into the map form; storing
 * the result is left to store.
 */
package com.github.nortenor.chance.data.repository.roll

import com.github.nortenor.chance.data.domain.core.roll.Roll
import com.google.protobuf.InvalidProtocolBufferException

interface RepositoryRollProtocolBufferInterface : RepositoryRollInterface {
    suspend fun jsonExport(): String

    @Throws(InvalidProtocolBufferException::class)
    fun jsonImportProcess(json: String): LinkedHashMap<Long, MutableList<Roll>>
}
