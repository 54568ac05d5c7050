/*
 * Converts millisecond durations and calendar pairs into counts and clock-style strings. Every
 * numeric format uses Locale.US, so the digits stay the same on any device.
 */
package com.drabenex.preguntados.triviathon.utils.time

import android.content.Context

import com.drabenex.preguntados.triviathon.R

import java.util.Calendar
import java.util.Locale

object TimeUtils {

    fun getDiffYears(a: Calendar, b: Calendar): Int {
        var diff = b[Calendar.YEAR] - a[Calendar.YEAR]
        // Counts only completed years. For example, if a is month 5 day 10 and b is ten years
        // later on month 5 day 9, the result is 10 - 1 = 9.
        if (a[Calendar.MONTH] > b[Calendar.MONTH] || a[Calendar.MONTH] == b[Calendar.MONTH] && a[Calendar.DAY_OF_MONTH] > b[Calendar.DAY_OF_MONTH]) {
            diff--
        }
        return diff
    }

    fun getHours(milliseconds: Long, round: Boolean): Int {
        // The division is in floating point. For example, 5,400,000 ms is 1.5 hours, which rounds
        // to 2 or truncates to 1.
        val hours = milliseconds / 3600000F
        return if (round) Math.round(hours)
        else hours.toInt()
    }

    fun getDays(milliseconds: Long, round: Boolean): Int {
        val days = (milliseconds) / 86400000F
        return if (round) Math.round(days)
        else days.toInt()
    }

    fun MinutesAndSecondsFromMilliseconds(milliseconds: Long): String {
        val minutes = ((milliseconds / 60000) % 60).toInt()
        val seconds = ((milliseconds / 1000).toInt()) % 60
        return String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    fun getMinutesSecondsAndMilliseconds(milliseconds: Long): String {
        val MinutesAndSeconds = MinutesAndSecondsFromMilliseconds(milliseconds)
        // Keeps hundredths of a second: 61,234 ms gives "01:01.23".
        val miliSeconds = ((milliseconds % 1000) / 10).toInt()
        return String.format(Locale.US, "$MinutesAndSeconds.%02d", miliSeconds)
    }

    @JvmOverloads
    fun fromMilliseconds(milliseconds: Long, useDays: Boolean = true, short: Boolean = false): String {
        // Despite its name, this value holds total hours. With useDays, whole days are dropped, so
        // 90,000,000 ms (25 hours) gives "01:00:00" instead of "25:00:00".
        val days = ((milliseconds / 3600000)).toInt()
        val hours = if (useDays) days % 24 else days
        val minutes = ((milliseconds / 60000) % 60).toInt()
        val seconds = ((milliseconds / 1000).toInt()) % 60

        return if (short){
            val stringBuilder = StringBuilder()
            // Short form omits zero hours and minutes: 65,000 ms gives "01:05", and 5,000 ms gives
            // "05".
            if(hours>0) stringBuilder.append(String.format(Locale.US, "%02d:", hours))
            if(minutes>0) stringBuilder.append(String.format(Locale.US, "%02d:", minutes))
            stringBuilder.append(String.format(Locale.US, "%02d", seconds)).toString()
        }
        else String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)

    }

    fun getContentDescriptionFromMilliseconds(context: Context, milliseconds: Long, useDays: Boolean) =
            getContentDescriptionFromMilliseconds(context, milliseconds, useDays, false)

    fun getContentDescriptionFromMilliseconds(context: Context, milliseconds: Long, useDays: Boolean, short: Boolean): String {
        // The long form is requested here so the string always has three colon-separated fields
        // for the indices below.
        val miliseconds = fromMilliseconds(milliseconds, useDays)
        val split = miliseconds.split(":")

        val hours = split[0].toInt()
        val minutes = split[1].toInt()
        val seconds = split[2].toInt()

        val sb = StringBuilder()

        // Without short, both plurals are always appended, even at zero; with short, only nonzero
        // ones are.
        if ((hours > 0) || !short) {
            sb.append(context.resources.getQuantityString(R.plurals.hours, hours, hours))
        }
        if ((minutes > 0) || !short) {
            sb.append(context.resources.getQuantityString(R.plurals.minutes, minutes, minutes))
        }
        // In short mode, when both hours and minutes are zero, this line makes the result the
        // zero-minutes plural.
        if (sb.toString() == "") {
            sb.append(context.resources.getQuantityString(R.plurals.minutes, 0, 0))
        }

        return sb.toString();
    }
}
