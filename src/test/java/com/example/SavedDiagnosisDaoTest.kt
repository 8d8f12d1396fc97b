/*
 * Saves two diagnoses through the database access object under Robolectric and checks they read
 * back newest first with their generated ids.
 */
package com.example

import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SavedDiagnosisDaoTest {
    @Test
    fun savedRowsReadBackNewestFirst() = runBlocking {
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        // Clearing runs on its own thread and is joined, so the table is empty before any insert.
        thread { db.clearAllTables() }.join()
        val dao = db.savedDiagnosisDao()
        val older = SavedDiagnosis.of(AutoraceDiagnosis.calculateDiagnosis(emptyMap()), "1990-04-01", 1_000)
        val newer = SavedDiagnosis.of(AutoraceDiagnosis.lookupProfile("BEWD", "B", 31, 32, 33, 34, 35), null, 2_000)
        val olderId = dao.insert(older)
        val newerId = dao.insert(newer)
        // Each copy fills in the id that insert returned, so the expected list matches the stored
        // rows, and first() takes the flow's current list.
        assertEquals(listOf(newer.copy(localId = newerId), older.copy(localId = olderId)), dao.getAll().first())
    }
}
