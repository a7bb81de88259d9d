/*
 * Adapts a protocol buffer message type to DataStore. Reading parses the whole stream with the
 * given parser, writing serializes the message, and defaultValue is what DataStore hands out while
 * no file exists.
 */
package com.github.nortenor.chance.data.repository

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite
import com.google.protobuf.Parser
import java.io.InputStream
import java.io.OutputStream

/**
 * The bag's and the roll history's serializer, as RepositorySettingsProtocolBufferSerializer is
 * the settings'.
 */
class RepositoryProtocolBufferSerializer<T : MessageLite>(
    private val parser: Parser<T>,
    override val defaultValue: T
) : Serializer<T> {
    override suspend fun readFrom(input: InputStream): T {
        try {
            return parser.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // DataStore treats CorruptionException as an unreadable file rather than an ordinary
            // read failure.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: T, output: OutputStream) = t.writeTo(output)
}
