/*
 * Wraps an epoch-millisecond instant as an immutable value that orders by its millis, with checks
 * against another instant or the clock. Each plus or minus step converts its unit down through
 * TimeConstants and ends in plusMillis or minusMillis, which build a new Time, so the receiver
 * never changes. now reads the system clock on each call.
 */
package com.drabenex.preguntados.time

import com.drabenex.preguntados.time.TimeConstants.DAYS_IN_YEAR
import com.drabenex.preguntados.time.TimeConstants.HOURS_IN_DAY
import com.drabenex.preguntados.time.TimeConstants.MILLIS_IN_SECOND
import com.drabenex.preguntados.time.TimeConstants.MINUTES_IN_HOUR
import com.drabenex.preguntados.time.TimeConstants.SECONDS_IN_MINUTE
import java.util.Date

data class Time(val timeInMillis: Long) : Comparable<Time> {

    constructor(date: Date) : this(date.time)

    /**
     * Data class equality and this ordering both rest on timeInMillis alone, so equal instants
     * compare as 0.
     */
    override operator fun compareTo(other: Time): Int {
        return timeInMillis.compareTo(other.timeInMillis)
    }

    fun isAfter(time: Time): Boolean {
        return this > time
    }

    fun isAfterNow(): Boolean {
        return isAfter(now())
    }

    fun isBefore(time: Time): Boolean {
        return this < time
    }

    fun isBeforeNow(): Boolean {
        return isBefore(now())
    }

    /**
     * Clamped at zero: with this at 5000 and otherTime at 3000 the result is 0, not -2000, and
     * secondsTo inherits the clamp.
     */
    fun millisTo(otherTime: Time): Long {
        if (otherTime.timeInMillis < timeInMillis) {
            return 0
        }

        return otherTime.timeInMillis - timeInMillis
    }

    /**
     * Subtracts raw millis, so the result is a span stored as a Time: 8000 minus 3000 gives
     * Time(5000).
     */
    operator fun minus(time: Time): Time {
        return Time(timeInMillis - time.timeInMillis)
    }

    fun minusDays(days: Int): Time {
        val hours = days * HOURS_IN_DAY.toInt()
        return minusHours(hours)
    }

    fun minusHours(hours: Int): Time {
        val minutes = hours * MINUTES_IN_HOUR.toInt()
        return minusMinutes(minutes)
    }

    fun minusMillis(millis: Long): Time {
        return Time(timeInMillis - millis)
    }

    fun minusMinutes(minutes: Int): Time {
        val seconds = minutes * SECONDS_IN_MINUTE.toInt()
        return minusSeconds(seconds)
    }

    fun minusSeconds(seconds: Int): Time {
        val millis = seconds * MILLIS_IN_SECOND
        return minusMillis(millis)
    }

    /**
     * Treats every year as 365 days, so a span crossing a leap day lands one day off the calendar
     * date.
     */
    fun minusYear(years: Int): Time {
        val days = years * DAYS_IN_YEAR.toInt()
        return minusDays(days)
    }

    fun plusDays(days: Int): Time {
        val hours = days * HOURS_IN_DAY.toInt()
        return plusHours(hours)
    }

    fun plusHours(hours: Int): Time {
        val minutes = hours * MINUTES_IN_HOUR.toInt()
        return plusMinutes(minutes)
    }

    fun plusMillis(milliseconds: Long): Time {
        return Time(timeInMillis + milliseconds)
    }

    fun plusMinutes(minutes: Int): Time {
        val seconds = minutes * SECONDS_IN_MINUTE.toInt()
        return plusSeconds(seconds)
    }

    fun plusSeconds(seconds: Int): Time {
        val milliseconds = seconds * MILLIS_IN_SECOND
        return plusMillis(milliseconds)
    }

    fun secondsTo(otherTime: Time): Long {
        return millisTo(otherTime) / MILLIS_IN_SECOND
    }

    fun toDate(): Date {
        return Date(timeInMillis)
    }

    /**
     * Date.getYear counts from 1900 in the default time zone, so this is the calendar year minus
     * 1900.
     */
    fun year(): Long {
        return Date(timeInMillis).year.toLong()
    }

    companion object {
        @JvmStatic
        fun now(): Time {
            return Time(Date().time)
        }
    }
}
