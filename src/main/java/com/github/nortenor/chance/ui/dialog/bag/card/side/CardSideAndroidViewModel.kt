/*
 * Each editable field is Compose state, so the card redraws on every change, while number stays
 * fixed. side() snapshots the current values. svgImport reads the chosen document as text into svg
 * and leaves svg unchanged when no stream opens.
 */
package com.github.nortenor.chance.ui.dialog.bag.card.side

import android.app.Application
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.github.nortenor.chance.data.domain.core.Side

/**
 * The edits of one side; the three apply switches take effect when the dice is saved.
 */
class CardSideAndroidViewModel(
    application: Application,
    side: Side
) : AndroidViewModel(application) {
    val number = side.number
    var numberColour by mutableStateOf(side.numberColour)
    var description by mutableStateOf(side.description)
    var descriptionColour by mutableStateOf(side.descriptionColour)
    var svg by mutableStateOf(side.svg)

    var applyNumberColour by mutableStateOf(false)
    var applyDescription by mutableStateOf(false)
    var applySvg by mutableStateOf(false)

    fun svgImport(uri: Uri) {
        getApplication<Application>().contentResolver.openInputStream(uri)?.use {
            svg = it.bufferedReader().readText()
        }
    }

    /**
     * Returns a fresh Side on each call, so later edits do not alter one already taken.
     */
    fun side() = Side(number, numberColour, description, descriptionColour, svg)
}
