package com.example

/**
 * One quiz statement, answered on a 1 to 5 scale; a reverse question has its answer flipped
 * before it is added to its dimension.
 */
data class QuizQuestion(
    val id: Int,
    val text: String,
    val dimension: QuizDimension,
    val isReverse: Boolean = false
)
