/*
 * Formats a TimeInterval as its two most significant units through string resources.
 */
@file:JvmName("TimeIntervalKt")

package com.drabenex.preguntados.styleguide.clock.common

import android.content.Context
import androidx.annotation.StringRes
import com.drabenex.preguntados.resources.R

@StringRes private val daysAndHoursStringRes = R.string.remaining_season_days_and_hours
@StringRes private val hoursAndMinutesStringRes = R.string.remaining_season_hours_and_minutes
@StringRes private val minutesAndSecondsStringRes = R.string.remaining_season_minutes_and_seconds

fun TimeInterval.format(context: Context): String {
    // Days win if nonzero, then hours; otherwise minutes and seconds are used even when both are
    // zero, so 1 day 5 hours shows days and hours, not minutes.
    val (resource, firstValue, secondValue) = when {
        daysLeft > 0 -> Triple(daysAndHoursStringRes, daysLeft, hoursLeft)
        hoursLeft > 0 -> Triple(hoursAndMinutesStringRes, hoursLeft, minutesLeft)
        else -> Triple(minutesAndSecondsStringRes, minutesLeft, secondsLeft)
    }

    return context.getString(
        resource, *arrayOf(
            String.format("%02d", firstValue),
            String.format("%02d", secondValue)
        )
    )
}
