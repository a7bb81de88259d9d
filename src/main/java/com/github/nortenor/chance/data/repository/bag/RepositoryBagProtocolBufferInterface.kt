/*
 * Adds JSON export of the stored bag message and a two-step import: jsonImportProcess only parses,
 * and store(BagProtocolBuffer) then writes the parsed message whole.
 */
package com.github.nortenor.chance.data.repository.bag

import com.github.nortenor.chance.data.domain.proto.BagProtocolBuffer
import com.google.protobuf.InvalidProtocolBufferException

interface RepositoryBagProtocolBufferInterface : RepositoryBagInterface {
    suspend fun jsonExport(): String

    @Throws(InvalidProtocolBufferException::class)
    fun jsonImportProcess(json: String): BagProtocolBuffer

    suspend fun store(bagProtocolBuffer: BagProtocolBuffer)
}
