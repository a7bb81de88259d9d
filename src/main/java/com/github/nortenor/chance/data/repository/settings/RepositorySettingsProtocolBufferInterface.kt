/*
 * Declares a settings repository backed by a protocol buffer message that can also export and
 * import its settings as JSON. Its shared default method copies every settings field into a
 * builder the caller supplies, and the implementation uses that builder both to store settings and
 * to export them.
 */
package com.github.nortenor.chance.data.repository.settings

import com.github.nortenor.chance.data.domain.core.settings.SettingsDataInterface
import com.github.nortenor.chance.data.domain.proto.SettingsProtocolBuffer
import com.google.protobuf.InvalidProtocolBufferException

interface RepositorySettingsProtocolBufferInterface :
    RepositorySettingsInterface {
    /**
     * Works by changing the caller's builder in place, so the caller must still build that builder
     * to get the message.
     */
    fun mapSettingsIntoSettingsProtocolBufferBuilder(
        settingsData: SettingsDataInterface,
        settingsProtocolBufferBuilder: SettingsProtocolBuffer.Builder
    ) {
        settingsProtocolBufferBuilder.resize = settingsData.resize
        settingsProtocolBufferBuilder.rollIndexTime = settingsData.rollIndexTime
        settingsProtocolBufferBuilder.rollScore = settingsData.rollScore

        settingsProtocolBufferBuilder.diceTitle = settingsData.diceTitle

        settingsProtocolBufferBuilder.sideNumber = settingsData.sideNumber
        // The message field is called behaviour, but the settings field is called rollBehaviour.
        settingsProtocolBufferBuilder.behaviour = settingsData.rollBehaviour
        settingsProtocolBufferBuilder.sideDescription = settingsData.sideDescription
        settingsProtocolBufferBuilder.sideSVG = settingsData.sideSVG

        settingsProtocolBufferBuilder.rollSound = settingsData.rollSound
        settingsProtocolBufferBuilder.shuffle = settingsData.shuffle
        settingsProtocolBufferBuilder.build()
    }

    suspend fun jsonExport(): String

    /**
     * Invalid JSON makes this method throw instead of returning a value.
     */
    @Throws(InvalidProtocolBufferException::class)
    fun jsonImportProcess(json: String): SettingsDataInterface?
}
