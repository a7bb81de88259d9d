/*
 * Declares the read-only settings that SettingsData implements and that
 * RepositorySettingsInterface.store accepts.
 */
package com.github.nortenor.chance.data.domain.core.settings

interface SettingsDataInterface {
    val resize: Int
    val rollIndexTime: Boolean
    val rollScore: Boolean
    val diceTitle: Boolean
    val sideNumber: Boolean
    val rollBehaviour: Boolean
    val sideDescription: Boolean
    val sideSVG: Boolean
    val rollSound: Boolean
    val shuffle: Boolean
}
