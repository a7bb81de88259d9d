/*
 * fetch emits SettingsData, while store accepts any SettingsDataInterface implementation and
 * persists its values.
 */
package com.github.nortenor.chance.data.repository.settings

import com.github.nortenor.chance.data.domain.core.settings.SettingsData
import com.github.nortenor.chance.data.domain.core.settings.SettingsDataInterface
import kotlinx.coroutines.flow.Flow

interface RepositorySettingsInterface {
    fun fetch(): Flow<SettingsData>

    suspend fun store(settingsData: SettingsDataInterface)
}
