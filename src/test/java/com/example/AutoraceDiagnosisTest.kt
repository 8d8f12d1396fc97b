/*
 * Checks AutoraceDiagnosis with answer maps built to reach chosen sums per dimension. The tests
 * cover where each code letter switches, the rank bands, the radar values and their cap, the two
 * secret profiles, the default for unanswered questions, and that lookupProfile yields ids 1 to 48
 * over 16 codes and three ranks.
 */
package com.example

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class AutoraceDiagnosisTest {
    /** Answers whose sums per dimension are psi, ei, mi and ai (each 5 to 25). */
    private fun diagnose(psi: Int, ei: Int, mi: Int, ai: Int) = AutoraceDiagnosis.calculateDiagnosis(buildMap {
        // The d-th sum is spread over ids d*5+1 to d*5+5 as evenly as possible. For example, 13
        // gives 13/5 = 2 with remainder 3, so the answers are 3, 3, 3, 2, 2.
        listOf(psi, ei, mi, ai).forEachIndexed { d, sum -> for (k in 0 until 5) put(d * 5 + k + 1, sum / 5 + if (k < sum % 5) 1 else 0) }
    })

    @Test
    fun codeLettersTurnAtThirteen() {
        // 13 and 12 lie on either side of the turning point, so every letter flips between the two
        // assertions.
        assertEquals("FEOD", diagnose(13, 12, 13, 12).code)
        assertEquals("BSWT", diagnose(12, 13, 12, 13).code)
    }

    @Test
    fun rankBounds() {
        // Neighbouring cases differ by one in the total: 58 gives S and 57 gives A, and 44 gives A
        // and 43 gives B.
        assertEquals("S", diagnose(15, 15, 14, 14).rank)
        assertEquals("A", diagnose(15, 14, 14, 14).rank)
        assertEquals("A", diagnose(11, 11, 11, 11).rank)
        assertEquals("B", diagnose(11, 11, 11, 10).rank)
    }

    @Test
    fun radarValuesFollowTheSumsAndAreClampedAt99() {
        val result = diagnose(25, 25, 25, 5)
        assertEquals(listOf(99, 30, 99, 99, 80), with(result) { listOf(radarSpeed, radarStamina, radarPower, radarTemperament, radarGuts) })
    }

    @Test
    fun secretRoutesNeedEveryDimension() {
        // 18 on every dimension reaches profile 49 and 7 on every dimension reaches profile 50. A
        // single dimension off the mark falls back to a coded profile.
        assertEquals(49, diagnose(18, 18, 18, 18).id)
        assertEquals("SECRET-PEGASUS", diagnose(25, 25, 25, 25).code)
        assertEquals("FSOT", diagnose(18, 18, 18, 17).code)
        assertEquals(50, diagnose(7, 7, 7, 7).id)
        assertEquals("SECRET-SHADOW", diagnose(5, 5, 5, 5).code)
        assertEquals("BEWT", diagnose(7, 7, 7, 13).code)
    }

    @Test
    fun unansweredQuestionsCountAsThree() {
        // An empty map must score like every answer being 3, which is a sum of 15 per dimension.
        val result = AutoraceDiagnosis.calculateDiagnosis(emptyMap())
        assertEquals(diagnose(15, 15, 15, 15), result)
        assertEquals(listOf("FSOT", "S", 1), listOf(result.code, result.rank, result.id))
    }

    @Test
    fun everyCodeAndRankHasItsOwnIdAndAnotherPartner() {
        // Builds all 16 four-letter codes by taking one letter from each pair.
        val codes = "FB".flatMap { p -> "SE".flatMap { e -> "OW".flatMap { m -> "TD".map { a -> "$p$e$m$a" } } } }
        val results = codes.flatMap { code -> listOf("S", "A", "B").map { AutoraceDiagnosis.lookupProfile(code, it, 40, 50, 60, 70, 80) } }
        assertEquals((1..48).toList(), results.map { it.id }.sorted())
        results.forEach {
            assertEquals(listOf(40, 50, 60, 70, 80), listOf(it.radarSpeed, it.radarStamina, it.radarPower, it.radarTemperament, it.radarGuts))
            // The text before " (" in compatibility names the partner machine, and it must differ
            // from the profile's own name.
            assertNotEquals(it.name, it.compatibility.substringBefore(" ("))
        }
        assertEquals(16, results.map { it.name }.toSet().size)
    }
}
