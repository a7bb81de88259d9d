package com.github.nortenor.chance.data.domain.core.settings

/**
 * The defaults are what a new install shows.
 */
data class SettingsData(
    override val resize: Int = 2,
    override val rollIndexTime: Boolean = true,
    override val rollScore: Boolean = true,
    override val diceTitle: Boolean = true,
    override val sideNumber: Boolean = true,
    override val rollBehaviour: Boolean = true,
    override val sideDescription: Boolean = true,
    override val sideSVG: Boolean = true,
    override val rollSound: Boolean = false,
    override val shuffle: Boolean = false,
) : SettingsDataInterface
