/*
 * Builds the clock service and adds extension helpers that convert between the clock types and
 * Time.
 */
package com.drabenex.clock

import com.drabenex.clock.core.domain.Clock
import com.drabenex.clock.core.service.ClockService
import com.drabenex.clock.infrastructure.repository.InMemoryClockRepository
import com.drabenex.clock.infrastructure.service.SynchronizedClockService
import com.drabenex.preguntados.time.Time

object ClockModule {

    /**
     * Each call creates a new service backed by a new in-memory repository.
     */
    fun createClockService(): ClockService {
        return SynchronizedClockService(
            InMemoryClockRepository()
        )
    }

    /**
     * Builds a new Time from the milliseconds of the clock's current reading.
     */
    fun Clock.nowAsTime(): Time {
        return Time(now().timeInMillis)
    }

    /**
     * Builds a new Time from the given time's milliseconds, so the service gets a fresh instance
     * rather than the caller's object.
     */
    fun ClockService.synchronizeWithTime(serverTime: Time) {
        synchronize(Time(serverTime.timeInMillis))
    }

}
