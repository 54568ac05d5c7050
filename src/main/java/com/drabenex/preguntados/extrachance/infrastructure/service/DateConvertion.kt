/*
 * Counts whole days between millisecond timestamps. daysSince measures from the current time back
 * to the given one.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service

import java.util.Calendar
import java.util.concurrent.TimeUnit

class DateConvertion {

    fun daysBetween(first: Long, second: Long): Long {
        // Truncates toward zero: a 36-hour gap gives 1, and a negative gap of 36 hours gives -1.
        return TimeUnit.MILLISECONDS.toDays(first - second)
    }

    fun daysSince(since: Long): Long {
        return daysBetween(Calendar.getInstance().timeInMillis, since)
    }
}
