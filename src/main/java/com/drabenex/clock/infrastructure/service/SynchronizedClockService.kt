/*
 * Builds a new server-aligned Clock on each synchronize and stores it, so getClock returns null
 * until the first synchronize.
 */
package com.drabenex.clock.infrastructure.service

import com.drabenex.clock.core.repository.ClockRepository
import com.drabenex.clock.core.service.ClockService
import com.drabenex.clock.infrastructure.clock.ServerClock
import com.drabenex.preguntados.time.Time
import unnamed.TimeClock2

class SynchronizedClockService(private val clockRepository: ClockRepository) : ClockService {

    override fun getClock() = clockRepository.find()

    override fun synchronize(serverTime: Time) {
        val clock = ServerClock(TimeClock2())
        // Example: server time 10000 against a local reading of 9400 stores offset 600, so now()
        // then runs 600 ms ahead of the local clock.
        clock.adjustTime(serverTime.timeInMillis)

        clockRepository.put(clock)
    }

}
