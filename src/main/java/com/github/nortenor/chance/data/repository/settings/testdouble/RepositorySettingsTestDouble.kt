/*
 * Runs the real settings repository over an in-memory store that starts from the protocol buffer's
 * default message. One instance, created with the companion, serves the whole process, so settings
 * changed in one place show everywhere.
 */
package com.github.nortenor.chance.data.repository.settings.testdouble

import com.github.nortenor.chance.data.domain.proto.SettingsProtocolBuffer
import com.github.nortenor.chance.data.repository.settings.impl.RepositorySettingsProtocolBufferImpl
import com.github.nortenor.chance.data.repository.testdouble.RepositoryDataStoreTestDouble

class RepositorySettingsTestDouble private constructor() : RepositorySettingsProtocolBufferImpl(
    RepositoryDataStoreTestDouble(SettingsProtocolBuffer.getDefaultInstance())
) {
    companion object {
        private val instance = RepositorySettingsTestDouble()

        fun getInstance(): RepositorySettingsTestDouble = instance
    }
}
