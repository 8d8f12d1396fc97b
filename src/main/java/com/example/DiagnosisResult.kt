package com.example

/**
 * One machine profile as the result screen shows it; id is 1 to 48 for the coded profiles, 49 and
 * 50 for the secret ones. The radar values lie in 30 to 99.
 */
data class DiagnosisResult(
    val id: Int,
    val code: String,
    val name: String,
    val rank: String,
    val nickname: String,
    val optimalDistance: String,
    val strategy: String,
    val charDescription: String,
    val bettingAdvice: String,
    val compatibility: String,
    val growthAdvice: String,
    val radarSpeed: Int,
    val radarStamina: Int,
    val radarPower: Int,
    val radarTemperament: Int,
    val radarGuts: Int
)
