/*
 * Returns the client clock's time shifted by an offset toward the server's time; until adjustTime
 * runs, the offset is null and now() falls back to plain client time.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.clock

import com.drabenex.preguntados.survivalarena.core.domain.Clock
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.duration.Duration
import com.drabenex.preguntados.time.period.Period
import com.drabenex.preguntados.time.plus

open class ServerClock(private val clientClock: ClientClock) : Clock {

    private var offset: Duration? = null

    fun adjustTime(serverTimeInMillis: Long) {
        // Each call replaces the offset rather than adding to it, measured from the client time at
        // the moment of the call.
        offset = Period(clientClock.now(), Time(serverTimeInMillis)).asDuration()
    }

    override fun now(): Time {
        return clientClock
            .now()
            .plus(offset ?: Duration.ZERO)
    }

}
