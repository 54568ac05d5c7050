/*
 * Spans two Times as a closed range, so contains and isEmpty come from ClosedRange and Time's
 * ordering. Every reading goes through asMillis, end minus start, which is negative when the end
 * is earlier.
 */
package com.drabenex.preguntados.time.period

import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.duration.Duration

data class Period(override val start: Time, override val endInclusive: Time) : ClosedRange<Time> {

    fun asDays(): Long {
        return asDuration().asDays()
    }

    fun asDuration(): Duration {
        return Duration.millis(asMillis())
    }

    fun asHours(): Long {
        return asDuration().asHours()
    }

    fun asMillis(): Long {
        return endInclusive.timeInMillis - start.timeInMillis
    }

    fun asMinutes(): Long {
        return asDuration().asMinutes()
    }

    fun asSeconds(): Long {
        return asDuration().asSeconds()
    }

    fun onlyDays(): Long {
        return asDuration().onlyDays()
    }

    fun onlyHours(): Long {
        return asDuration().onlyHours()
    }

    fun onlyMilliseconds(): Long {
        return asDuration().onlyMilliseconds()
    }

    fun onlyMinutes(): Long {
        return asDuration().onlyMinutes()
    }

    fun onlySeconds(): Long {
        return asDuration().onlySeconds()
    }

    /**
     * Keeps the end and moves only the start, so the length changes; Duration.toPeriodFrom keeps
     * the length instead.
     */
    fun toPeriodFrom(time: Time): Period {
        return copy(start = time)
    }
}
