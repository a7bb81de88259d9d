/*
 * Keeps the bag in one BagProtocolBuffer message with two lists: dice for the current bag and
 * removed for dice that left it. It maps both lists to and from the Dice and Side types. fetch and
 * fetchAll read the DataStore's flow, while store rewrites the message inside updateData, so the
 * removed list is rebuilt from what was stored just before. The mapping functions are top-level,
 * so the serializer's default bag and the roll repository use them too.
 */
package com.github.nortenor.chance.data.repository.bag.impl

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.github.nortenor.chance.data.domain.core.Dice
import com.github.nortenor.chance.data.domain.core.Side
import com.github.nortenor.chance.data.domain.core.bag.testdouble.BagDataTestDouble
import com.github.nortenor.chance.data.domain.proto.BagProtocolBuffer
import com.github.nortenor.chance.data.domain.proto.DiceProtocolBuffer
import com.github.nortenor.chance.data.domain.proto.SideProtocolBuffer
import com.github.nortenor.chance.data.repository.RepositoryProtocolBufferSerializer
import com.github.nortenor.chance.data.repository.bag.RepositoryBagProtocolBufferInterface
import com.google.protobuf.util.JsonFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * A new install starts with a small bag.
 */
val repositoryBagProtocolBufferSerializer = RepositoryProtocolBufferSerializer(
    BagProtocolBuffer.parser(),
    mapBag(BagDataTestDouble().allDice)
)

/**
 * One DataStore per process for bag.pb.
 */
val Context.bagDataStore: DataStore<BagProtocolBuffer> by dataStore(
    fileName = "bag.pb",
    serializer = repositoryBagProtocolBufferSerializer
)

open class RepositoryBagProtocolBufferImpl(
    private val dataStore: DataStore<BagProtocolBuffer>
) : RepositoryBagProtocolBufferInterface {
    override fun fetch(): Flow<List<Dice>> =
        dataStore.data.map { bag -> bag.diceList.map(::mapDice) }

    override fun fetchAll(): Flow<List<Dice>> =
        dataStore.data.map { bag -> (bag.diceList + bag.removedList).map(::mapDice) }

    // Any stored dice, current or removed, whose epoch is not in newDice moves to removed, one
    // entry per epoch. Example: dice 1, 2, 3 with removed 4; storing dice 1 and 3 gives dice 1, 3
    // and removed 2, 4, and storing dice 4 again takes it out of removed. distinctBy keeps the
    // copy from the current list.
    override suspend fun store(newDice: List<Dice>) {
        dataStore.updateData { bag ->
            val epochs = newDice.map { it.epoch }.toSet()
            mapBag(newDice).toBuilder()
                .addAllRemoved(
                    (bag.diceList + bag.removedList)
                        .filter { it.epoch !in epochs }
                        .distinctBy { it.epoch }
                )
                .build()
        }
    }

    override suspend fun jsonExport(): String = JsonFormat.printer().print(dataStore.data.first())

    // Merges into a fresh builder with unknown fields ignored, so the removed list is whatever the
    // JSON holds; nothing is written until store is called with the result.
    override fun jsonImportProcess(json: String): BagProtocolBuffer {
        val bagProtocolBufferBuilder = BagProtocolBuffer.newBuilder()
        JsonFormat.parser().ignoringUnknownFields().merge(json, bagProtocolBufferBuilder)
        return bagProtocolBufferBuilder.build()
    }

    override suspend fun store(bagProtocolBuffer: BagProtocolBuffer) {
        // Replaces the whole message, removed list included, without merging it with the stored
        // bag.
        dataStore.updateData { bagProtocolBuffer }
    }
}

/**
 * Builds a message with no removed entries.
 */
fun mapBag(dice: List<Dice>): BagProtocolBuffer =
    BagProtocolBuffer.newBuilder().addAllDice(dice.map(::mapDice)).build()

fun mapDice(dice: Dice): DiceProtocolBuffer = DiceProtocolBuffer.newBuilder()
    .setEpoch(dice.epoch)
    .setTitle(dice.title)
    .addAllSide(dice.sides.map(::mapSide))
    .setSelected(dice.selected)
    .build()

fun mapDice(dice: DiceProtocolBuffer): Dice =
    Dice(dice.epoch, dice.title, dice.sideList.map(::mapSide), dice.selected)

fun mapSide(side: Side): SideProtocolBuffer = SideProtocolBuffer.newBuilder()
    .setNumber(side.number)
    .setNumberColour(side.numberColour)
    .setDescription(side.description)
    .setDescriptionColour(side.descriptionColour)
    .setSvg(side.svg)
    .build()

fun mapSide(side: SideProtocolBuffer): Side =
    Side(side.number, side.numberColour, side.description, side.descriptionColour, side.svg)
