/*
 * Runs the real roll repository over an in-memory store that starts with the empty history. The
 * single instance is created with the companion, so every caller shares one history for the
 * process.
 */
package com.github.nortenor.chance.data.repository.roll.testdouble

import com.github.nortenor.chance.data.domain.proto.RollHistoryProtocolBuffer
import com.github.nortenor.chance.data.repository.roll.impl.RepositoryRollProtocolBufferImpl
import com.github.nortenor.chance.data.repository.testdouble.RepositoryDataStoreTestDouble

class RepositoryRollTestDouble private constructor() : RepositoryRollProtocolBufferImpl(
    RepositoryDataStoreTestDouble(RollHistoryProtocolBuffer.getDefaultInstance())
) {
    companion object {
        private val instance = RepositoryRollTestDouble()

        fun getInstance(): RepositoryRollTestDouble = instance
    }
}
