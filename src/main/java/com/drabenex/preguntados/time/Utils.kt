/*
 * Counts whole units between two instants. Most go through a Period and truncate its signed millis
 * toward zero, so a to before from gives a negative or zero count, while yearsBetween compares
 * calendar fields instead.
 */
package com.drabenex.preguntados.time

import com.drabenex.preguntados.time.period.Period
import java.util.Calendar
import java.util.Date

fun daysBetween(from: Time, to: Time): Long {
    return Period(from, to)
            .asDays()
}

fun hoursBetween(from: Time, to: Time): Long {
    return Period(from, to)
            .asHours()
}

fun millisBetween(from: Time, to: Time): Long {
    return Period(from, to)
            .asMillis()
}

fun minutesBetween(from: Time, to: Time): Long {
    return Period(from, to)
            .asMinutes()
}

// The same counts, called on the start time.
@JvmName("daysFrom")
fun Time.daysBetween(to: Time): Long = daysBetween(this, to)

/**
 * JvmName keeps these from clashing on the JVM with the two-argument functions, which compile to
 * the same signature.
 */
@JvmName("hoursFrom")
fun Time.hoursBetween(to: Time): Long = hoursBetween(this, to)

@JvmName("minutesFrom")
fun Time.minutesBetween(to: Time): Long = minutesBetween(this, to)

fun secondsBetween(from: Time, to: Time): Long {
    return Period(from, to)
            .asSeconds()
}

/**
 * Uses default-zone calendar years and takes one off when the end's month and day fall before the
 * start's, ignoring time of day: starting on the 10th and ending on the 9th of that month three
 * years later gives 2.
 */
fun yearsBetween(from: Time, to: Time): Long {
    val startCalendar = Calendar.getInstance()
    startCalendar.time = Date(from.timeInMillis)

    val endCalendar = Calendar.getInstance()
    endCalendar.time = Date(to.timeInMillis)

    val diff = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)
    return if (startCalendar.get(Calendar.MONTH) > endCalendar.get(Calendar.MONTH)
            || startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH) && startCalendar.get(Calendar.DAY_OF_MONTH) > endCalendar.get(Calendar.DAY_OF_MONTH)) {
        (diff - 1).toLong()
    } else {
        diff.toLong()
    }
}
