/*
 * Stores a DiagnosisResult as a flat Room row and converts it back. of copies every result field
 * into a row with localId 0 and the given birthdate and timestamp. toResult rebuilds the result
 * from a row and drops localId, timestamp and birthdate. The result's id is stored as bikeId,
 * because localId is the row's own key.
 */
package com.example

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved result in saved_diagnoses: the shown DiagnosisResult (bikeId is its id), when it was
 * saved, and the birthdate entered with it, if any.
 */
@Entity(tableName = "saved_diagnoses")
data class SavedDiagnosis(
    @PrimaryKey(autoGenerate = true) val localId: Long = 0,
    val timestamp: Long,
    val bikeId: Int,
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
    val radarGuts: Int,
    val birthdate: String?
) {
    fun toResult() = DiagnosisResult(
        bikeId, code, name, rank, nickname, optimalDistance, strategy, charDescription, bettingAdvice,
        compatibility, growthAdvice, radarSpeed, radarStamina, radarPower, radarTemperament, radarGuts
    )

    companion object {
        // localId 0 leaves the choice of key to the database when the row is inserted.
        fun of(result: DiagnosisResult, birthdate: String?, timestamp: Long) = with(result) {
            SavedDiagnosis(
                0, timestamp, id, code, name, rank, nickname, optimalDistance, strategy, charDescription,
                bettingAdvice, compatibility, growthAdvice, radarSpeed, radarStamina, radarPower,
                radarTemperament, radarGuts, birthdate
            )
        }
    }
}
