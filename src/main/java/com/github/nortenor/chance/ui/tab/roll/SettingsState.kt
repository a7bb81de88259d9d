package com.github.nortenor.chance.ui.tab.roll

import com.github.nortenor.chance.data.domain.core.settings.SettingsData

/**
 * The settings as the roll tab shows them.
 */
typealias SettingsState = SettingsData
