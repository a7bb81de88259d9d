/*
 * Works on the DataStore repositories directly, without UI. Every test starts from
 * resetRepositories and checks a round trip, a failure or a default. The serializers and a
 * file-backed DataStore are also tested on their own. ZoomAndroidViewModel is built on the same
 * repositories to look up a dice by epoch.
 */
package com.github.nortenor.chance

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.github.nortenor.chance.data.domain.core.bag.testdouble.BagDataTestDouble
import com.github.nortenor.chance.data.domain.core.roll.Roll
import com.github.nortenor.chance.data.domain.core.settings.SettingsData
import com.github.nortenor.chance.data.repository.bag.impl.RepositoryBagProtocolBufferImpl
import com.github.nortenor.chance.data.repository.bag.impl.repositoryBagProtocolBufferSerializer
import com.github.nortenor.chance.data.repository.settings.impl.RepositorySettingsProtocolBufferSerializer
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel
import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files

/**
 * The DataStore repositories: what they store, read back and import.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private val repositories = repositories()

    @Before
    fun reset() = resetRepositories()

    @Test
    fun settingsAreStoredAndReadBack() {
        // Ten positional arguments move the value away from the defaults, so the round trip covers
        // more than SettingsData().
        val stored = SettingsData(1, false, false, false, false, false, false, false, true, true)
        runBlocking { repositories.repositorySettings.store(stored) }
        assertEquals(stored, settings())
    }

    @Test
    fun aCorruptSettingsFileIsACorruptionException() {
        assertThrows(CorruptionException::class.java) {
            // These bytes are not a valid settings message, and readFrom must report them as
            // DataStore's CorruptionException.
            runBlocking { RepositorySettingsProtocolBufferSerializer.readFrom(byteArrayOf(0x0a, 0x7f).inputStream()) }
        }
    }

    @Test
    fun settingsImportReadsJsonAndRefusesMalformedJson() {
        val settings = repositories.repositorySettings
        // Stores a value, exports it as JSON and parses that JSON back; the test compares the
        // parse result, not the store.
        assertEquals(SettingsData(resize = 3, shuffle = true), settings.jsonImportProcess(
            runBlocking {
                settings.store(SettingsData(resize = 3, shuffle = true))
                settings.jsonExport()
            }
        ))
        // The protobuf parser's exception rejects truncated JSON.
        assertThrows(InvalidProtocolBufferException::class.java) { settings.jsonImportProcess("{\"resize\": ") }
        // nothing stored: the app's defaults
        assertEquals(SettingsData(), settings.jsonImportProcess("{}"))
    }

    @Test
    fun bagAndHistoryAreStoredAndReadBack() {
        val dice = BagDataTestDouble().diceStory.copy(title = "Tale", selected = true)
        // Keys in descending order, plus one entry with an empty roll list, check that order and
        // empty lists both survive.
        val history = linkedMapOf(9L to mutableListOf(Roll(3L, dice.sides[2])), 8L to mutableListOf())
        runBlocking {
            repositories.repositoryBag.store(listOf(dice))
            repositories.repositoryRoll.store(history)
        }
        assertEquals(listOf(dice), bag())
        assertEquals(history, rollHistory())
        assertEquals(listOf(9L, 8L), rollHistory().keys.toList())
    }

    @Test
    fun aNewInstallStartsWithTheDefaultBag() {
        // On a brand-new file, the flow's first emission is the serializer's default value.
        val file = Files.createTempDirectory("install").resolve("bag.pb").toFile()
        val bag = RepositoryBagProtocolBufferImpl(
            DataStoreFactory.create(repositoryBagProtocolBufferSerializer) { file }
        )
        assertEquals(BagDataTestDouble().allDice, runBlocking { bag.fetch().first() })
    }

    @Test
    fun theHistoryFindsADeletedDice() {
        val story = BagDataTestDouble().diceStory
        // Removes only the Story dice from the stored bag.
        runBlocking { repositories.repositoryBag.store(bag().filter { it.epoch != story.epoch }) }
        val zoom = ZoomAndroidViewModel(ApplicationProvider.getApplicationContext(),
            repositories.repositorySettings, repositories.repositoryBag, repositories.repositoryRoll)
        // The view model still resolves the removed epoch to the full dice as it was.
        assertEquals(story, zoom.fetchDiceFromEpochCache(story.epoch))
    }
}
