/*
 * Clock whose readings come from the clock held by a ClockService, and which sends synchronization
 * requests on to that service.
 */
package com.drabenex.clock.core.domain

import com.drabenex.clock.ClockModule.nowAsTime
import com.drabenex.clock.ClockModule.synchronizeWithTime
import com.drabenex.clock.core.service.ClockService
import com.drabenex.preguntados.time.Time

class SynchronizedClock(private val clockService: ClockService) : Clock {

    override fun now(): Time {
        // When getClock returns null, this falls back to Time.now(), so callers always get a Time.
        return clockService.getClock()?.nowAsTime() ?: Time.now()
    }

    fun synchronize(dateTime: Time) {
        clockService.synchronizeWithTime(dateTime)
    }

}
