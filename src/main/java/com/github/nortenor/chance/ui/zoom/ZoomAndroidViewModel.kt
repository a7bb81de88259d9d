/*
 * Gives the zoom screens the settings, the bag and a lookup from epoch to dice. The lookup is a
 * map filled from repositoryBag.fetchAll, which the init block collects for the view model's life.
 * Entries are added or replaced, never removed.
 */
package com.github.nortenor.chance.ui.zoom

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.github.nortenor.chance.data.domain.core.Dice
import com.github.nortenor.chance.data.domain.core.settings.SettingsData
import com.github.nortenor.chance.data.repository.bag.RepositoryBagInterface
import com.github.nortenor.chance.data.repository.roll.RepositoryRollInterface
import com.github.nortenor.chance.data.repository.settings.RepositorySettingsInterface
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Shows the dice: the bag's, and those of the roll history, which may have left the bag.
 */
@Suppress("UNUSED_PARAMETER")
class ZoomAndroidViewModel(
    application: Application,
    repositorySettings: RepositorySettingsInterface,
    val repositoryBag: RepositoryBagInterface,
    repositoryRoll: RepositoryRollInterface
) : AndroidViewModel(application) {
    val stateFlowSettings: StateFlow<SettingsData> =
        repositorySettings.fetch().stateIn(viewModelScope, SharingStarted.Eagerly, SettingsData())

    val stateFlowBag: StateFlow<List<Dice>> =
        repositoryBag.fetch().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val epochCache = mutableMapOf<Long, Dice>()

    init {
        viewModelScope.launch { repositoryBag.fetchAll().collect(::cache) }
    }

    /**
     * On a miss it blocks the calling thread until fetchAll's first emission and caches that. It
     * returns null if the epoch is still absent.
     */
    fun fetchDiceFromEpochCache(epoch: Long): Dice? {
        // a dice that the history shows before the collection above has seen it
        if (epoch !in epochCache) cache(runBlocking { repositoryBag.fetchAll().first() })
        return epochCache[epoch]
    }

    private fun cache(allDice: List<Dice>) {
        // A later emission replaces the cached dice with the same epoch.
        allDice.forEach { epochCache[it.epoch] = it }
    }
}
