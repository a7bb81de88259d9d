/*
 * Backs the bag tab: it watches the stored settings, writes the resize value, and copies the
 * settings, bag and roll history to and from a user-chosen document as JSON. Export asks each
 * repository for its JSON text and merges the three into one protobuf Struct before writing.
 * Import hands the whole text to each repository to parse, then stores the results. All work runs
 * in viewModelScope, so it stops when the view model is cleared.
 */
package com.github.nortenor.chance.ui.tab.bag

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.github.nortenor.chance.data.domain.core.settings.SettingsData
import com.github.nortenor.chance.data.repository.bag.RepositoryBagInterface
import com.github.nortenor.chance.data.repository.bag.RepositoryBagProtocolBufferInterface
import com.github.nortenor.chance.data.repository.roll.RepositoryRollInterface
import com.github.nortenor.chance.data.repository.roll.RepositoryRollProtocolBufferInterface
import com.github.nortenor.chance.data.repository.settings.RepositorySettingsInterface
import com.github.nortenor.chance.data.repository.settings.RepositorySettingsProtocolBufferInterface
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Struct
import com.google.protobuf.util.JsonFormat
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Export and Import write and read one JSON file: the fields of the settings, the bag and the
 * roll history side by side. The Resize control offers sizes 1 to resizeMaximum.
 */
class TabBagAndroidViewModel(
    application: Application,
    repositorySettings: RepositorySettingsInterface,
    repositoryBag: RepositoryBagInterface,
    repositoryRoll: RepositoryRollInterface,
    val resizeMaximum: Int
) : AndroidViewModel(application) {
    /**
     * The repositories passed in must also implement the protocol buffer interfaces, which supply
     * the JSON export and import methods; otherwise construction fails with ClassCastException.
     */
    private val repositorySettings = repositorySettings as RepositorySettingsProtocolBufferInterface
    private val repositoryBag = repositoryBag as RepositoryBagProtocolBufferInterface
    private val repositoryRoll = repositoryRoll as RepositoryRollProtocolBufferInterface

    val stateFlowSettings: StateFlow<SettingsData> =
        repositorySettings.fetch().stateIn(viewModelScope, SharingStarted.Eagerly, SettingsData())

    fun resize(resize: Int) {
        viewModelScope.launch {
            // Copies whatever settings the flow holds now, so a call before the first emission
            // stores the defaults with the new resize.
            repositorySettings.store(stateFlowSettings.value.copy(resize = resize))
        }
    }

    fun jsonExport(uri: Uri) {
        viewModelScope.launch {
            val export = Struct.newBuilder()
            // Every JSON text is merged into the same builder, so the written object holds the
            // top-level fields of all three parts together.
            listOf(
                repositorySettings.jsonExport(),
                repositoryBag.jsonExport(),
                repositoryRoll.jsonExport()
            ).forEach { JsonFormat.parser().merge(it, export) }

            // If the resolver returns no stream, the write is skipped without error; use closes
            // the stream after writing.
            getApplication<Application>().contentResolver.openOutputStream(uri)?.use {
                it.write(JsonFormat.printer().print(export).toByteArray())
            }
        }
    }

    fun jsonImport(uri: Uri) {
        viewModelScope.launch {
            // Reads the whole file into memory; if the resolver gives no stream, nothing is
            // imported.
            val json = getApplication<Application>().contentResolver.openInputStream(uri)
                ?.bufferedReader()?.use { it.readText() } ?: return@launch
            try {
                // all three are read before any is replaced
                val settings = repositorySettings.jsonImportProcess(json)
                val bag = repositoryBag.jsonImportProcess(json)
                val rollHistory = repositoryRoll.jsonImportProcess(json)

                // Any of the three parse calls above can throw, so no store runs unless all three
                // parsed. A null settings result leaves the stored settings as they are.
                repositoryBag.store(bag)
                repositoryRoll.store(rollHistory)
                settings?.let { repositorySettings.store(it) }
            } catch (exception: InvalidProtocolBufferException) {
                Log.w("TabBagAndroidViewModel", "import: ${exception.message}")
            }
        }
    }
}
