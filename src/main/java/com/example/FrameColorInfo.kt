package com.example

/**
 * One autorace frame number with its label and its colours as "#RRGGBB" strings.
 */
data class FrameColorInfo(
    val number: Int,
    val label: String,
    val bgColorHex: String,
    val textColorHex: String
)
