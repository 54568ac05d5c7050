/*
 * Shifts the client clock by an offset measured against one server timestamp, so now() follows
 * server time. Until adjustTime runs, the offset is null and now() matches the client clock.
 */
package com.drabenex.preguntados.ranking.v4.clock.domain

import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.duration.Duration
import com.drabenex.preguntados.time.plus

open class ServerClock(
    private val clientClock: ClientClock
) : Clock {

    private var offset: Duration? = null

    fun adjustTime(serverTimeMillis: Long) {
        // Offset is server minus client, e.g. client 10_000 and server 9_000 give -1_000 ms.
        offset = Duration.millis(serverTimeMillis - clientClock.now().timeInMillis)
    }

    override fun now(): Time = clientClock.now() + (offset ?: Duration.ZERO)

}
