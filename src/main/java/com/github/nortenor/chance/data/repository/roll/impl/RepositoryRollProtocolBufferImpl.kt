/*
 * Stores the roll history as one RollHistoryProtocolBuffer: a list of roll sequences, each with
 * its epoch and its rolls. The two private mapRollHistory overloads convert between that message
 * and an epoch-keyed LinkedHashMap. Both walk the entries in order, so the sequence order survives
 * a round trip. A new install starts from the empty default message.
 */
package com.github.nortenor.chance.data.repository.roll.impl

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.github.nortenor.chance.data.domain.core.roll.Roll
import com.github.nortenor.chance.data.domain.proto.RollHistoryProtocolBuffer
import com.github.nortenor.chance.data.domain.proto.RollProtocolBuffer
import com.github.nortenor.chance.data.domain.proto.RollSequenceProtocolBuffer
import com.github.nortenor.chance.data.repository.RepositoryProtocolBufferSerializer
import com.github.nortenor.chance.data.repository.bag.impl.mapSide
import com.github.nortenor.chance.data.repository.roll.RepositoryRollProtocolBufferInterface
import com.google.protobuf.util.JsonFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * One DataStore per process for roll.pb.
 */
val Context.rollDataStore: DataStore<RollHistoryProtocolBuffer> by dataStore(
    fileName = "roll.pb",
    serializer = RepositoryProtocolBufferSerializer(
        RollHistoryProtocolBuffer.parser(),
        RollHistoryProtocolBuffer.getDefaultInstance()
    )
)

open class RepositoryRollProtocolBufferImpl(
    private val dataStore: DataStore<RollHistoryProtocolBuffer>
) : RepositoryRollProtocolBufferInterface {
    override fun fetch(): Flow<LinkedHashMap<Long, MutableList<Roll>>> =
        dataStore.data.map(::mapRollHistory)

    override suspend fun store(rollHistory: LinkedHashMap<Long, MutableList<Roll>>) {
        // The whole history is rebuilt from the map; the stored message is not consulted.
        dataStore.updateData { mapRollHistory(rollHistory) }
    }

    override suspend fun jsonExport(): String = JsonFormat.printer().print(dataStore.data.first())

    override fun jsonImportProcess(json: String): LinkedHashMap<Long, MutableList<Roll>> {
        val rollHistoryProtocolBufferBuilder = RollHistoryProtocolBuffer.newBuilder()
        JsonFormat.parser().ignoringUnknownFields().merge(json, rollHistoryProtocolBufferBuilder)
        return mapRollHistory(rollHistoryProtocolBufferBuilder.build())
    }

    // associateTo into a LinkedHashMap keeps the first position of each epoch, and a repeated
    // epoch overwrites the rolls. Example: sequences with epochs 5, 3, 5 give keys 5 and 3, with
    // key 5 holding the third sequence's rolls.
    private fun mapRollHistory(rollHistory: RollHistoryProtocolBuffer) =
        rollHistory.rollSequenceList.associateTo(LinkedHashMap()) { rollSequence ->
            rollSequence.epoch to rollSequence.rollList
                .map { Roll(it.diceEpoch, mapSide(it.side)) }
                .toMutableList()
        }

    private fun mapRollHistory(rollHistory: Map<Long, List<Roll>>): RollHistoryProtocolBuffer =
        RollHistoryProtocolBuffer.newBuilder().addAllRollSequence(
            rollHistory.map { (epoch, rolls) ->
                RollSequenceProtocolBuffer.newBuilder().setEpoch(epoch).addAllRoll(
                    rolls.map {
                        // Each roll keeps a full copy of its side, so a history entry still shows
                        // the side as it was rolled after the bag's dice is edited or deleted.
                        RollProtocolBuffer.newBuilder()
                            .setDiceEpoch(it.diceEpoch)
                            .setSide(mapSide(it.side))
                            .build()
                    }
                ).build()
            }
        ).build()
}
