package com.example

/**
 * The four axes the answers are summed on; each gives one letter of the result code.
 */
enum class QuizDimension { PSI, EI, MI, AI }
