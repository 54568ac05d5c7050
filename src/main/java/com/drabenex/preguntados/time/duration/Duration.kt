/*
 * Holds a signed span in milliseconds, built from a count in any TimeUnit and read back as whole
 * units. The asX readers chain down through seconds, minutes and hours, each step truncating, and
 * the onlyX readers give the part left over inside the next larger unit, as on a clock face.
 * toPeriodFrom anchors the span at a Time.
 */
package com.drabenex.preguntados.time.duration

import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.TimeConstants.HOURS_IN_DAY
import com.drabenex.preguntados.time.TimeConstants.MILLIS_IN_SECOND
import com.drabenex.preguntados.time.TimeConstants.MINUTES_IN_HOUR
import com.drabenex.preguntados.time.TimeConstants.SECONDS_IN_MINUTE
import com.drabenex.preguntados.time.period.Period
import com.drabenex.preguntados.time.plus
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.SECONDS

class Duration(private val millis: Long) {

    companion object {

        fun millis(millis: Long): Duration {
            return of(MILLISECONDS, millis)
        }

        fun seconds(seconds: Long): Duration {
            return of(SECONDS, seconds)
        }

        fun minutes(minutes: Long): Duration {
            return of(MINUTES, minutes)
        }

        fun hours(hours: Long): Duration {
            return of(HOURS, hours)
        }

        fun days(days: Long): Duration {
            return of(DAYS, days)
        }

        /**
         * TimeUnit.toMillis saturates at Long.MIN_VALUE or Long.MAX_VALUE instead of overflowing.
         */
        fun of(timeUnit: TimeUnit, value: Long): Duration {
            return Duration(timeUnit.toMillis(value))
        }

        /**
         * The getter builds a new instance on each read, and as a plain class Duration compares by
         * identity, not by millis.
         */
        val ZERO: Duration
            get() = Duration(0)
    }

    fun asDays(): Long {
        return asHours() / HOURS_IN_DAY
    }

    fun asHours(): Long {
        return asMinutes() / MINUTES_IN_HOUR
    }

    fun asMillis(): Long {
        return millis
    }

    fun asMinutes(): Long {
        return asSeconds() / SECONDS_IN_MINUTE
    }

    fun asSeconds(): Long {
        return asMillis() / MILLIS_IN_SECOND
    }

    /**
     * Equals asDays, since days are the largest unit and carry into nothing.
     */
    fun onlyDays(): Long {
        return days(asDays()).asDays()
    }

    /**
     * For 90,061,001 ms, asHours 25 minus 24 gives 1; onlyMinutes, onlySeconds and
     * onlyMilliseconds likewise each give 1.
     */
    fun onlyHours(): Long {
        return asHours() - days(asDays()).asHours()
    }

    fun onlyMilliseconds(): Long {
        return asMillis() - seconds(asSeconds()).asMillis()
    }

    fun onlyMinutes(): Long {
        return asMinutes() - hours(asHours()).asMinutes()
    }

    fun onlySeconds(): Long {
        return asSeconds() - minutes(asMinutes()).asSeconds()
    }

    fun plusMillis(milliseconds: Long): Duration {
        return Duration(millis + milliseconds)
    }

    fun toPeriodFrom(time: Time): Period {
        return Period(time, time + this)
    }
}
