package com.github.nortenor.chance.data.domain.core

/**
 * Colours are ARGB hex codes, such as "FF000000"; svg is the text of an SVG file, empty for none.
 */
data class Side(
    val number: Int = 1,
    val numberColour: String = "FF000000",
    val description: String = "",
    val descriptionColour: String = "FF000000",
    val svg: String = "",
)
