/*
 * The service runs over an in-memory repository and a clock fixed at one time, so expiry depends
 * only on the stored time and the period asked for.
 */
package com.drabenex.preguntados.elrerio.lobby.infrastructure.lastcheck

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock
import com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck.LastCheckRepository
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.duration.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LastCheckServiceTest {

    private val now = Time(10_000_000L)
    private val repository = object : LastCheckRepository {
        var stored: Time? = null
        override fun findBy(): Time? = stored
        override fun putCheck(now: Time) {
            stored = now
        }
    }
    private val service = LastCheckService(repository, Clock { now })

    @Test
    fun aCheckExpiresOnlyOnceItsPeriodHasPassed() {
        // With nothing stored, the check counts as expired.
        assertTrue("never checked", service.hasExpired(Duration.minutes(5)))

        repository.stored = now.plusMinutes(-10)
        // Stored 10 minutes before now: a 5-minute period has passed, a 15-minute one hasn't.
        assertTrue(service.hasExpired(Duration.minutes(5)))
        assertFalse(service.hasExpired(Duration.minutes(15)))
    }

    @Test
    fun updatingStoresTheClocksTimeSoTheCheckIsFresh() {
        service.updateToNow()

        assertEquals(now, repository.stored)
        // The stored time equals the clock's, so no time has passed and even 1 minute hasn't
        // expired.
        assertFalse(service.hasExpired(Duration.minutes(1)))
    }
}
