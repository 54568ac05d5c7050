/*
 * Turns a countdown in milliseconds into display text. Anything over two full days becomes a
 * pluralized day count from resources. Anything shorter is passed to TimeUtils.fromMilliseconds
 * with false.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.info.presenter

import android.content.Context
import com.drabenex.preguntados.triviathon.R
import com.drabenex.preguntados.triviathon.utils.time.TimeUtils
import java.util.concurrent.TimeUnit

internal class CountdownParser(private val context: Context) {

    fun parseToTime(millis: Long): String {
        return if (isMoreThanTwoDays(millis)) {
            val remainingDays = toRemainingDays(millis)
            context.resources.getQuantityString(R.plurals.days, remainingDays, remainingDays)
        } else
            TimeUtils.fromMilliseconds(millis, false)
    }

    private fun toRemainingDays(millis: Long): Int {
        // Integer division truncates, so 2.9 days (250,560,000 ms) yields 2.
        return (millis / ONE_DAY_IN_MILLIS).toInt()
    }

    private fun isMoreThanTwoDays(millis: Long): Boolean {
        // The comparison is strict, so exactly 172,800,000 ms still goes to TimeUtils, while one
        // millisecond more shows as days.
        return millis > 2 * ONE_DAY_IN_MILLIS
    }

    companion object {
        private val ONE_DAY_IN_MILLIS = TimeUnit.DAYS.toMillis(1)
    }
}
