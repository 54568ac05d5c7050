/*
 * Splits a number of remaining seconds into hours, minutes and seconds and formats it as a
 * two-unit countdown label. A helper gets the seconds between two Time values through Period.
 */
package com.drabenex.preguntados.pet.presentation.home

import android.content.Context

import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period

import java.util.concurrent.TimeUnit

data class TimeInterval(
    val hoursLeft: Int = 0,
    val minutesLeft: Int = 0,
    val secondsLeft: Int = 0
) {

    private val hoursAndMinutesStringRes = R.string.pet_hs_min
    private val minutesAndSecondsStringRes = R.string.pet_min_seg

    /**
     * Pads to at least two digits, so 5 becomes "05" while 120 keeps all three digits.
     */
    private fun twoDigits(time: Int) = String.format("%02d", time)

    /**
     * From one hour upward, seconds are dropped. For example, 1 h 2 min 5 s shows "01" and "02" in
     * the hours-minutes string, while 0 h 2 min 5 s shows "02" and "05".
     */
    fun toText(context: Context): String {
        return when {
            hoursLeft >= 1 -> context.getString(
                hoursAndMinutesStringRes,
                twoDigits(hoursLeft),
                twoDigits(minutesLeft)
            )
            else -> context.getString(
                minutesAndSecondsStringRes,
                twoDigits(minutesLeft),
                twoDigits(secondsLeft)
            )
        }
    }

    companion object {
        private val HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1)
        private val MINUTES_IN_SECONDS = TimeUnit.MINUTES.toSeconds(1)

        /**
         * Hours are not capped at 24. For example, 3725 gives 3725/3600 = 1 hour, (3725 % 3600)/60
         * = 2 minutes and 3725 % 60 = 5 seconds.
         */
        fun of(remainingTime: Long): TimeInterval {
            val hours = (remainingTime / HOUR_IN_SECONDS).toInt()
            val minutes = ((remainingTime % HOUR_IN_SECONDS) / MINUTES_IN_SECONDS).toInt()
            val seconds = (remainingTime % MINUTES_IN_SECONDS).toInt()
            return TimeInterval(hours, minutes, seconds)
        }
    }
}

fun remainingSecondsBetween(firstDate: Time, secondDate: Time): Long {
    return Period(firstDate, secondDate).asSeconds()
}
