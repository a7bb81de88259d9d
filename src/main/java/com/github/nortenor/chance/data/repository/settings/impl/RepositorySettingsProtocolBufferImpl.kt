/*
 * Keeps settings in a DataStore that holds one protocol buffer message and exposes them as a flow
 * of settings objects. Each read maps the stored message to SettingsData. Each write copies a
 * settings object onto the current message inside updateData. JSON export and import reuse these
 * two mappings with the protobuf JsonFormat printer and parser.
 */
package com.github.nortenor.chance.data.repository.settings.impl

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.github.nortenor.chance.data.domain.core.settings.SettingsData
import com.github.nortenor.chance.data.domain.core.settings.SettingsDataInterface
import com.github.nortenor.chance.data.domain.proto.SettingsProtocolBuffer
import com.github.nortenor.chance.data.repository.settings.RepositorySettingsProtocolBufferInterface
import com.google.protobuf.util.JsonFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The property delegate gives one DataStore per process for the settings.pb file, and the
 * serializer turns its bytes into the message.
 */
val Context.settingsDataStore: DataStore<SettingsProtocolBuffer> by dataStore(
    fileName = "settings.pb",
    serializer = RepositorySettingsProtocolBufferSerializer
)

open class RepositorySettingsProtocolBufferImpl(
    private val dataStore: DataStore<SettingsProtocolBuffer>
) : RepositorySettingsProtocolBufferInterface {
    override fun fetch(): Flow<SettingsData> = dataStore.data.map(::mapSettingsProtocolBuffer)

    override suspend fun store(settingsData: SettingsDataInterface) {
        // updateData runs this transform against the latest stored message. Starting from
        // it.toBuilder() keeps any field the mapping does not set.
        dataStore.updateData {
            val settingsProtocolBufferBuilder = it.toBuilder()
            mapSettingsIntoSettingsProtocolBufferBuilder(settingsData, settingsProtocolBufferBuilder)
            settingsProtocolBufferBuilder.build()
        }
    }

    override suspend fun jsonExport(): String {
        val settingsProtocolBufferBuilder = SettingsProtocolBuffer.newBuilder()
        // first() takes only the current value of the flow, so the export is a single snapshot and
        // does not keep collecting.
        mapSettingsIntoSettingsProtocolBufferBuilder(fetch().first(), settingsProtocolBufferBuilder)
        return JsonFormat.printer().print(settingsProtocolBufferBuilder)
    }

    override fun jsonImportProcess(json: String): SettingsDataInterface? {
        val settingsProtocolBufferBuilder = SettingsProtocolBuffer.newBuilder()
        // Unknown JSON fields are skipped rather than rejected, and fields missing from the JSON
        // keep proto defaults. For example, "{}" builds the default instance, which maps to
        // SettingsData().
        JsonFormat.parser().ignoringUnknownFields().merge(json, settingsProtocolBufferBuilder)
        return mapSettingsProtocolBuffer(settingsProtocolBufferBuilder.build())
    }

    private fun mapSettingsProtocolBuffer(settings: SettingsProtocolBuffer): SettingsData =
        // a settings.pb that was never written holds only proto defaults: the app's defaults apply
        if (settings == SettingsProtocolBuffer.getDefaultInstance()) SettingsData()
        else SettingsData(
            settings.resize,
            settings.rollIndexTime,
            settings.rollScore,
            settings.diceTitle,
            settings.sideNumber,
            settings.behaviour,
            settings.sideDescription,
            settings.sideSVG,
            settings.rollSound,
            settings.shuffle,
        )
}
