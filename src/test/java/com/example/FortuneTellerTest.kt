/*
 * Pins down FortuneTeller with a fixed date string. The same birthdate written with - or / gives
 * an equal fortune, and the score and lucky frame stay in range. The luck level varies across
 * days, and the machine advice depends first on the secret ids and otherwise on the id's
 * remainder.
 */
package com.example

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FortuneTellerTest {
    @Test
    fun fortuneIsFixedForTheDayAndIgnoresDateSeparators() {
        val fortune = FortuneTeller.calculateFortune("1990-04-01", 7, "2026-12-18")
        assertEquals(fortune, FortuneTeller.calculateFortune("1990/04/01", 7, "2026-12-18"))
        assertEquals("2026-12-18", fortune.dateString)
        assertTrue(fortune.score in 65..100)
        assertTrue(fortune.luckyFrame in FortuneTeller.AUTORACE_NUMBERS)
        // Nineteen days of one month must not all give the same luck level.
        val days = (10..28).map { FortuneTeller.calculateFortune("1990-04-01", 7, "2026-12-$it") }
        assertTrue(days.map { it.luckLevel }.toSet().size > 1)
    }

    @Test
    fun machineAdviceBySecretIdThenByRemainder() {
        val advice = listOf(49, 50, 3, 1, 2, -1).map { FortuneTeller.calculateFortune("2000-01-01", it, "2026-12-18").specificAdvice }
        assertEquals(5, advice.toSet().size)
        // ids 2 and -1 differ by 3 and must share their advice, while 3, 1 and 2 must each get
        // different advice.
        assertEquals(advice[4], advice[5])
        assertNotEquals(advice[0], advice[3])
        assertEquals(FortuneTeller.getTodayString(), FortuneTeller.calculateFortune("2000-01-01", 1).dateString)
    }
}
