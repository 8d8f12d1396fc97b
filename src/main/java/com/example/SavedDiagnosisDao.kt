package com.example

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedDiagnosisDao {
    @Insert
    suspend fun insert(diagnosis: SavedDiagnosis): Long

    // localId breaks ties between rows saved in the same millisecond.
    @Query("SELECT * FROM saved_diagnoses ORDER BY timestamp DESC, localId DESC")
    fun getAll(): Flow<List<SavedDiagnosis>>
}
