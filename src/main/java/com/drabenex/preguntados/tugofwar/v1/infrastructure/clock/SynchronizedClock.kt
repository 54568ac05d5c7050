/*
 * Adapts a ClockService to the game's Clock: now reads the service's clock, and synchronize hands
 * a given Time to the service.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.clock

import com.drabenex.clock.ClockModule
import com.drabenex.clock.core.service.ClockService
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.tugofwar.v1.core.clock.Clock

class SynchronizedClock(private val clockService: ClockService) : Clock {

    /**
     * When getClock() yields no clock, the elvis falls back to the device's Time.now(), so now()
     * still returns a Time.
     */
    override fun now(): Time = with(ClockModule) { clockService.getClock()?.nowAsTime() ?: Time.now() }

    override fun synchronize(dateTime: Time) = with(ClockModule) { clockService.synchronizeWithTime(dateTime) }

}
