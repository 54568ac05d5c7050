/*
 * Turns a duration in seconds into a short label that names only its largest nonzero unit, using
 * localized unit strings. The format method splits the seconds into unit counts and hands the
 * winning count to one of the per-unit helpers, passing the retained application context.
 */
package com.drabenex.preguntados.rankingbooster.presentation.utilities

import android.content.Context
import com.drabenex.preguntados.resources.R

private const val SECONDS_PER_MINUTE = 60

private const val SECONDS_PER_HOUR = 3600

private const val SECONDS_PER_DAY = 86400

class DurationFormatter(context: Context) {

    /**
     * Only the application context is kept, so the formatter does not hold on to the context it
     * was built with.
     */
    private val applicationContext = context.applicationContext

    /**
     * The plural string is used for 0 and for counts above 1, and the singular only for exactly 1.
     */
    fun formatDays(context: Context, days: Long): String =
        "$days ${context.resources.getString(if (days > 1 || days == 0L) com.drabenex.preguntados.R.string.time_unit_day_plural else R.string.time_unit_day)}"

    fun formatHours(context: Context, hours: Long): String =
        "$hours ${context.resources.getString(com.drabenex.preguntados.R.string.time_unit_hour_ab)}"

    fun formatMinutes(context: Context, minutes: Long): String {
        return "$minutes ${context.resources.getString(R.string.time_unit_minute_ab)}"
    }

    fun formatSeconds(context: Context, seconds: Long): String =
        "$seconds ${context.resources.getString(com.drabenex.preguntados.R.string.time_unit_second_ab)}"

    fun format(seconds: Long): String {
        // For example, 3700 seconds gives 0 days, 1 hour, 1 minute and 40 seconds, so only "1"
        // plus the hour abbreviation is returned.
        val dayCount = seconds / SECONDS_PER_DAY
        val hourCount = seconds % SECONDS_PER_DAY / SECONDS_PER_HOUR
        val minuteCount = seconds % SECONDS_PER_HOUR / SECONDS_PER_MINUTE
        val secondCount = seconds % SECONDS_PER_MINUTE
        // Zero or negative input leaves every count at zero or below, which gives an empty string.
        return when {
            dayCount > 0 -> formatDays(applicationContext, dayCount)
            hourCount > 0 -> formatHours(applicationContext, hourCount)
            minuteCount > 0 -> formatMinutes(applicationContext, minuteCount)
            secondCount > 0 -> formatSeconds(applicationContext, secondCount)
            else -> ""
        }
    }
}
