/*
 * Clock that keeps returning the same Time until setTime replaces it, letting tests decide exactly
 * what now() reports.
 */
package com.drabenex.preguntados.analytics.infrastructure.clock

import com.drabenex.preguntados.analytics.core.domain.Clock
import com.drabenex.preguntados.time.Time

class TestClock(currentTime: Time): Clock {

    private var time = currentTime

    override fun now(): Time {
        return time
    }

    fun setTime(dateTime: Time) {
        time = dateTime
    }
}
