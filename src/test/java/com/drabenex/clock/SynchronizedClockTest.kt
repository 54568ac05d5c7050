/*
 * Checks that SynchronizedClock reports device time until synchronize is called, and device time
 * shifted by the offset to the given server time afterwards. Each comparison allows one second of
 * slack.
 */
package com.drabenex.clock

import com.drabenex.clock.core.domain.SynchronizedClock
import com.drabenex.preguntados.time.Time
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SynchronizedClockTest {

    /**
     * One hour in milliseconds.
     */
    private val hour = 3_600_000L

    @Test
    fun readsDeviceTimeUntilSynchronizedThenServerTime() {
        val service = ClockModule.createClockService()
        val clock = SynchronizedClock(service)

        // A newly created clock service holds no clock yet.
        assertNull(service.getClock())
        assertEquals(Time.now().timeInMillis.toDouble(), clock.now().timeInMillis.toDouble(), 1_000.0)

        clock.synchronize(Time(Time.now().timeInMillis + hour))

        assertEquals((Time.now().timeInMillis + hour).toDouble(), clock.now().timeInMillis.toDouble(), 1_000.0)
    }

    @Test
    fun aLaterSynchronizationReplacesTheOffset() {
        val clock = SynchronizedClock(ClockModule.createClockService())

        clock.synchronize(Time(Time.now().timeInMillis + hour))
        // Synchronizing to +1 h and then to −1 h ends at −1 h, not 0, because the second offset
        // replaces the first.
        clock.synchronize(Time(Time.now().timeInMillis - hour))

        assertEquals((Time.now().timeInMillis - hour).toDouble(), clock.now().timeInMillis.toDouble(), 1_000.0)
    }
}
