/*
 * Holds one mutable millisecond value, handed out as a new Time on each get and replaced by
 * update.
 */
package com.drabenex.clock.infrastructure.clock

import com.drabenex.clock.core.domain.Instant
import com.drabenex.preguntados.time.Time

class ServerInstant(private var timeInMillis: Long = 0) : Instant {

    override fun get() = Time(timeInMillis)

    override fun update(newTime: Time) {
        timeInMillis = newTime.timeInMillis
    }

}
