/*
 * Holds the edit state of one dice: its title here and the tapped side in a
 * CardSideAndroidViewModel. On save, clone or delete it turns that state into a new bag. Each
 * action reads the bag's current first value and stores the changed list in viewModelScope, so the
 * caller does not wait.
 */
package com.github.nortenor.chance.ui.dialog.bag

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.github.nortenor.chance.data.domain.core.Dice
import com.github.nortenor.chance.data.domain.core.Side
import com.github.nortenor.chance.data.repository.bag.RepositoryBagInterface
import com.github.nortenor.chance.ui.dialog.bag.card.side.CardSideAndroidViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Edits one dice of the bag, from the side that was tapped.
 */
class DialogBagAndroidViewModel(
    application: Application,
    private val repositoryBag: RepositoryBagInterface,
    private val dice: Dice,
    side: Side
) : AndroidViewModel(application) {
    var title by mutableStateOf(dice.title)

    val cardSideAndroidViewModel = CardSideAndroidViewModel(application, side)

    /**
     * The first side equal to the tapped one. With no equal side this is -1, and edited then
     * replaces no side.
     */
    private val sideIndex = dice.sides.indexOf(side)

    fun save() = storeBag { bag -> bag.map { if (it.epoch == dice.epoch) edited() else it } }

    /**
     * The clone's epoch is above every epoch the bag has ever held, removed dice included, so it
     * cannot be confused with one in the roll history. Example: time 1000 and highest epoch 1000
     * give 1001.
     */
    fun clone() = storeBag { bag ->
        val epochMaximum = repositoryBag.fetchAll().first().maxOf { it.epoch }
        bag + edited().copy(epoch = maxOf(System.currentTimeMillis(), epochMaximum + 1))
    }

    fun delete() = storeBag { bag -> bag.filter { it.epoch != dice.epoch } }

    private fun storeBag(change: suspend (List<Dice>) -> List<Dice>) {
        viewModelScope.launch { repositoryBag.store(change(repositoryBag.fetch().first())) }
    }

    /**
     * The tapped side is replaced whole, and the other sides take only what the switches ask for.
     * applyDescription carries the description colour too, and a side's number is never copied.
     */
    private fun edited(): Dice {
        val card = cardSideAndroidViewModel
        val editedSide = card.side()
        return dice.copy(
            title = title,
            sides = dice.sides.mapIndexed { index, side ->
                if (index == sideIndex) editedSide
                else side.copy(
                    numberColour = if (card.applyNumberColour) editedSide.numberColour else side.numberColour,
                    description = if (card.applyDescription) editedSide.description else side.description,
                    descriptionColour = if (card.applyDescription) editedSide.descriptionColour else side.descriptionColour,
                    svg = if (card.applySvg) editedSide.svg else side.svg,
                )
            }
        )
    }
}
