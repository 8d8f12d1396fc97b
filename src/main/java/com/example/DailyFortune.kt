/*
 * One day's fortune: luck level, score, advice texts and lucky frame.
 */
package com.example

data class DailyFortune(
    val dateString: String,
    val luckLevel: String,
    val score: Int,
    val adviceMessage: String,
    val luckyFrame: FrameColorInfo,
    val specificAdvice: String
)
