/*
 * Adapts the clock service to the attempts Clock: it reads time from the service's clock and
 * passes times to synchronize on to the service.
 */
package com.drabenex.preguntados.attempts.infrastructure.clock

import com.drabenex.clock.ClockModule
import com.drabenex.clock.core.service.ClockService
import com.drabenex.preguntados.attempts.core.clock.Clock
import com.drabenex.preguntados.time.Time

class SynchronizedClock(private val clockService : ClockService) : Clock {

    /**
     * Falls back to local Time.now() whenever getClock returns null.
     */
    override fun now(): Time = with(ClockModule) { clockService.getClock()?.nowAsTime() ?: Time.now() }

    override fun synchronize(dateTime: Time) {
        with(ClockModule) { clockService.synchronizeWithTime(dateTime) }
    }
}
