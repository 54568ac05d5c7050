/*
 * Turns a duration in seconds into a short localized label that shows at most two units, starting
 * from the largest nonzero one. format splits the total into days, hours, minutes and seconds and
 * passes the chosen parts to per-unit helpers, which read unit words from string resources. Once
 * the weakly held context has been collected, format returns an empty string.
 */
package com.drabenex.preguntados.events.presentation.common.service

import android.content.Context
import com.drabenex.preguntados.resources.R
import java.lang.ref.WeakReference

class TimeFormatter(context: Context) {

    private val weakContext = WeakReference(context)

    fun formatDays(context: Context, days: Long): String {
        val res = context.resources
        // Zero and values above one use the plural word, while exactly one uses the singular,
        // giving labels like "0 days" and "1 day".
        val unit = when {
            (days > 1) || (days == 0L) -> res.getString(R.string.time_unit_day_plural)
            else -> res.getString(R.string.time_unit_day)
        }

        return "$days $unit"
    }

    fun formatHours(context: Context, hours: Long): String {
        val res = context.resources
        val unit = res.getString(R.string.time_unit_hour_ab)

        return "$hours $unit"
    }

    fun formatMinutes(context: Context, minutes: Long): String {
        val res = context.resources
        val unit = res.getString(R.string.time_unit_minute_ab)

        return "$minutes $unit"
    }

    fun formatSeconds(context: Context, seconds: Long): String {
        val res = context.resources
        val unit = res.getString(R.string.time_unit_second_ab)

        return "$seconds $unit"
    }

    fun format(seconds: Long): String {
        val daySeconds = 86400
        val hourSeconds = 3600
        val minuteSeconds = 60

        val days = seconds / daySeconds
        val hours = (seconds % daySeconds) / hourSeconds
        // The modulo by an hour keeps only the minutes inside the current hour, so 90061 seconds
        // splits into 1 day, 1 hour, 1 minute and 1 second.
        val minutes = (seconds % hourSeconds) / minuteSeconds
        val secs = seconds % minuteSeconds

        var timeAsString = ""

        weakContext.get()?.let { context ->
            when {
                days > 0 -> timeAsString = formatDays(context, days) + " " + formatHours(context, hours)
                hours > 0 -> timeAsString = formatHours(context, hours) + " " + formatMinutes(context, minutes)
                minutes > 0 -> timeAsString = formatMinutes(context, minutes)
                secs > 0 -> timeAsString = formatSeconds(context, secs)
            }
        }

        return timeAsString
    }

}
