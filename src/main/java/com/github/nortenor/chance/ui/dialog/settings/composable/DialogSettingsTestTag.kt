/*
 * Defines string constants, each equal to its own name, as shared identifiers for parts of the
 * settings dialog such as undo-all, roll sound, shuffle, side fields, score and time.
 */
package com.github.nortenor.chance.ui.dialog.settings.composable

class DialogSettingsTestTag {
    /**
     * Placing the constants in a companion object lets callers read them as
     * DialogSettingsTestTag.SETTINGS_SCORE without creating an instance.
     */
    companion object {
        const val SETTINGS_UNDO_ALL: String = "SETTINGS_UNDO_ALL"
        const val SETTINGS_DICE_TITLE: String = "SETTINGS_DICE_TITLE"
        const val SETTINGS_ROLL_SOUND: String = "SETTINGS_ROLL_SOUND"
        const val SETTINGS_ROLL_SHUFFLE: String = "SETTINGS_ROLL_SHUFFLE"
        const val SETTINGS_BEHAVIOUR: String = "SETTINGS_BEHAVIOUR"
        const val SETTINGS_SIDE_SVG: String = "SETTINGS_SIDE_SVG"
        const val SETTINGS_SIDE_NUMBER: String = "SETTINGS_SIDE_NUMBER"
        const val SETTINGS_SIDE_DESCRIPTION: String = "SETTINGS_SIDE_DESCRIPTION"
        const val SETTINGS_SCORE: String = "SETTINGS_SCORE"
        const val SETTINGS_TIME: String = "SETTINGS_TIME"
    }
}
