package com.github.nortenor.chance.data.repository.settings.impl

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.github.nortenor.chance.data.domain.proto.SettingsProtocolBuffer

/**
 * The top-level delegate gives one DataStore per process for settings.pb, since DataStore allows
 * only one active instance per file.
 */
val Context.settingsDataStore: DataStore<SettingsProtocolBuffer> by dataStore(
    fileName = "settings.pb",
    serializer = RepositorySettingsProtocolBufferSerializer
)
