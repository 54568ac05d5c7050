package com.drabenex.preguntados.trivialive.v3.infrastructure.tracker

import com.drabenex.useranalytics.UserInfoKey
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class TriviaLiveSampledEventsTest {

    /**
     * AmplitudeEventsRegister hands these keys to the sampled tracker: reading them registers each
     * trivia live event by name, so a list of attribute names converts to those keys only.
     */
    @Test
    fun `the sampled trivia live events register their keys by name`() {
        val names = TriviaLiveAnalyticsEventsV3.sampledEvents.map { it.name() }

        assertEquals(21, names.size)
        assertEquals("trl_show_button", names.first())
        assertEquals("trl_resend", names.last())
        val converted = UserInfoKey.convertInfoKeys(listOf("trl_cashout", "not_a_trivia_live_event", "trl_error"))
        assertArrayEquals(arrayOf("trl_cashout", "trl_error"), converted.map { it.name() }.toTypedArray())
    }
}
