/*
 * Reports the local time shifted by a stored millisecond offset, which stays zero until adjustTime
 * sets it from a server reading.
 */
package com.drabenex.clock.infrastructure.clock

import com.drabenex.clock.core.domain.Clock
import unnamed.TimeClock2

open class ServerClock(private val localClock: TimeClock2) : Clock {

    private var offset: Long = 0

    fun adjustTime(serverTimeInMillis: Long) {
        offset = serverTimeInMillis - localClock.now().timeInMillis
    }

    override fun now() = localClock.now().plusMillis(offset)

}
