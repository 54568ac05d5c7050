/*
 * Turns a remaining duration in milliseconds into countdown text, using a localized day count
 * above two days and TimeUtils formatting otherwise.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.countdown

import android.content.Context
import com.drabenex.preguntados.triviathon.R
import com.drabenex.preguntados.triviathon.utils.time.TimeUtils
import java.util.concurrent.TimeUnit

class CountdownParser(private val context: Context) {

    companion object {
        private val ONE_DAY_IN_MILLIS = TimeUnit.DAYS.toMillis(1)
    }

    /**
     * The comparison is strict, so exactly 48 hours still takes the TimeUtils path.
     */
    private fun isOverTwoDays(millis: Long): Boolean =
        millis > ONE_DAY_IN_MILLIS * 2

    /**
     * Integer division truncates, so 71 hours gives 2 days.
     */
    private fun millisToDays(millis: Long): Int =
        (millis / ONE_DAY_IN_MILLIS).toInt()

    fun parseToTime(millis: Long): String {
        return if (isOverTwoDays(millis)) {
            val days = millisToDays(millis)
            // days is passed twice, once to pick the plural form and once to fill the format
            // argument.
            context.resources.getQuantityString(R.plurals.days, days, days)
        } else {
            TimeUtils.fromMilliseconds(millis, false)
        }
    }
}
