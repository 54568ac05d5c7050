/*
 * Implements Clock on top of ClockService through ClockModule's extensions. now converts the
 * service's clock to a Time, or falls back to Time.now() when getClock returns null. synchronize
 * hands the given time to the service.
 */
package com.drabenex.preguntados.pet.infrastructure.clock

import com.drabenex.clock.ClockModule
import com.drabenex.clock.core.service.ClockService
import com.drabenex.preguntados.pet.core.clock.Clock
import com.drabenex.preguntados.time.Time

class SynchronizedClock(
        private val clockService: ClockService
) : Clock {

    override fun now(): Time = clockService.getClock()?.let { clock -> with(ClockModule) { clock.nowAsTime() } } ?: Time.now()

    override fun synchronize(dateTime: Time) {
        with(ClockModule) { clockService.synchronizeWithTime(dateTime) }
    }
}
