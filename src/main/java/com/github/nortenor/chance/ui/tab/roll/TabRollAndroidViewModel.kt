/*
 * Backs the roll tab by turning the settings, bag and roll history repositories into eagerly
 * started state flows and deriving from them whether rolling and undo are possible. Each action
 * reads the flows' current values, builds a new bag, history or settings from them and stores it
 * in viewModelScope. The screen sees the result only when the repository's flow emits it again.
 */
package com.github.nortenor.chance.ui.tab.roll

import android.app.Application
import android.media.AudioManager
import android.media.ToneGenerator
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.github.nortenor.chance.data.domain.core.Dice
import com.github.nortenor.chance.data.domain.core.roll.Roll
import com.github.nortenor.chance.data.domain.core.settings.SettingsData
import com.github.nortenor.chance.data.domain.core.settings.SettingsDataInterface
import com.github.nortenor.chance.data.repository.bag.RepositoryBagInterface
import com.github.nortenor.chance.data.repository.roll.RepositoryRollInterface
import com.github.nortenor.chance.data.repository.settings.RepositorySettingsInterface
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TabRollAndroidViewModel(
    application: Application,
    private val repositorySettings: RepositorySettingsInterface,
    private val repositoryBag: RepositoryBagInterface,
    private val repositoryRoll: RepositoryRollInterface
) : AndroidViewModel(application) {
    val stateFlowSettings: StateFlow<SettingsState> =
        repositorySettings.fetch().stateIn(viewModelScope, SharingStarted.Eagerly, SettingsData())

    val stateFlowBag: StateFlow<List<Dice>> =
        repositoryBag.fetch().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Newest roll first: the keys are epochs in milliseconds, and rollDiceSequence puts each new
     * entry at the front.
     */
    val stateFlowRollHistory: StateFlow<LinkedHashMap<Long, MutableList<Roll>>> =
        repositoryRoll.fetch().stateIn(viewModelScope, SharingStarted.Eagerly, LinkedHashMap())

    val rollEnabled: StateFlow<Boolean> = stateFlowBag
        .map { bag -> bag.any { it.selected } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val undoEnabled: StateFlow<Boolean> = stateFlowRollHistory
        .map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Lazy, so no tone generator exists until a roll is made with sound on; onCleared releases it
     * only if it was created.
     */
    private val toneGenerator = lazy { ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME) }

    override fun onCleared() {
        if (toneGenerator.isInitialized()) toneGenerator.value.release()
    }

    fun rollDiceSequence() {
        val settings = stateFlowSettings.value
        // One random side per selected dice, in bag order unless shuffle is on.
        val rollSequence = stateFlowBag.value
            .filter { it.selected }
            .map { Roll(it.epoch, it.sides.random()) }
            .toMutableList()
        if (settings.shuffle) rollSequence.shuffle()
        if (settings.rollSound) toneGenerator.value.startTone(ToneGenerator.TONE_PROP_BEEP, 150)

        val rollHistory = stateFlowRollHistory.value
        // two rolls within one millisecond still get an entry each
        val epoch = maxOf(System.currentTimeMillis(), (rollHistory.keys.firstOrNull() ?: 0L) + 1)
        // Building a fresh map with the new entry first and then the old ones keeps the
        // newest-first order without touching the map the flow holds.
        val newRollHistory = linkedMapOf(epoch to rollSequence)
        newRollHistory.putAll(rollHistory)
        viewModelScope.launch { repositoryRoll.store(newRollHistory) }
    }

    fun undo() {
        // A copy, because removing from the flow's own map would change its current value without
        // an emission.
        val rollHistory = LinkedHashMap(stateFlowRollHistory.value)
        // Removes the newest roll. On an empty history nothing is removed, and an empty map is
        // stored.
        rollHistory.keys.firstOrNull()?.let(rollHistory::remove)
        viewModelScope.launch { repositoryRoll.store(rollHistory) }
    }

    fun undoAll() {
        viewModelScope.launch { repositoryRoll.store(LinkedHashMap()) }
    }

    fun diceSelect(dice: Dice) {
        val bag = stateFlowBag.value.map {
            // Matches by epoch and flips the selection that the bag holds now, so a stale dice
            // argument still toggles correctly.
            if (it.epoch == dice.epoch) it.copy(selected = !it.selected) else it
        }
        viewModelScope.launch { repositoryBag.store(bag) }
    }

    fun settingsStore(settings: SettingsDataInterface) {
        viewModelScope.launch { repositorySettings.store(settings) }
    }

    fun rollScore(rolls: List<Roll>): Int = rolls.sumOf { it.side.number }

    /**
     * True when the settings leave something of these rolls to show.
     */
    fun isContentAvailableToDisplay(rolls: List<Roll>): Boolean {
        val settings = stateFlowSettings.value
        // With only sideSVG on and no rolled side having an SVG, this returns false.
        return settings.rollIndexTime || settings.rollScore || settings.diceTitle ||
                settings.sideNumber ||
                (settings.sideDescription && rolls.any { it.side.description.isNotEmpty() }) ||
                (settings.sideSVG && rolls.any { it.side.svg.isNotEmpty() })
    }
}
