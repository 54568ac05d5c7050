/*
 * Shifts the client clock's readings by an offset learned from a server timestamp, so now()
 * follows server time once adjustTime has run.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.clock

import com.drabenex.preguntados.survival.v2.core.domain.Clock
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.duration.Duration
import com.drabenex.preguntados.time.period.Period
import com.drabenex.preguntados.time.plus

public open class ServerClock(private val clientClock: ClientClock) :
    Clock {

    private var offset: Duration? = null

    fun adjustTime(serverTime: Long) {
        // The offset comes from the client time at this moment and the given server time; each
        // call replaces the previous offset.
        offset = Period(clientClock.now(), Time(serverTime)).asDuration()
    }

    override fun now(): Time {
        // Until adjustTime is called, the offset is null, so this returns plain client time.
        return clientClock.now() + (offset ?: Duration.ZERO)
    }
}
