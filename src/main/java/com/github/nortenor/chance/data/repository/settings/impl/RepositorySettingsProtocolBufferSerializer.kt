/*
 * Converts the settings message to and from the bytes that DataStore keeps on disk. A parse
 * failure is rethrown as CorruptionException, so DataStore reports the file as corrupt. When no
 * file exists yet, defaultValue is used instead.
 */
package com.github.nortenor.chance.data.repository.settings.impl

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.github.nortenor.chance.data.domain.proto.SettingsProtocolBuffer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object RepositorySettingsProtocolBufferSerializer : Serializer<SettingsProtocolBuffer> {
    override suspend fun readFrom(input: InputStream): SettingsProtocolBuffer {
        try {
            return SettingsProtocolBuffer.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: SettingsProtocolBuffer,
        output: OutputStream
    ) = t.writeTo(output)

    /**
     * This default instance is the value the repository mapping compares against before it
     * substitutes SettingsData().
     */
    override val defaultValue: SettingsProtocolBuffer =
        SettingsProtocolBuffer.getDefaultInstance()
}
