/*
 * Value type splitting a second count into days, hours, minutes and seconds; of() derives each
 * part by integer division and remainder against the unit lengths.
 */
package com.drabenex.preguntados.widgets.design.time

import java.util.concurrent.TimeUnit

data class TimeInterval(val daysLeft: Int = 0,
                        val hoursLeft: Int = 0,
                        val minutesLeft: Int = 0,
                        val secondsLeft: Int = 0) {
    companion object {
        private val DAY_IN_SECONDS = TimeUnit.DAYS.toSeconds(1)
        private val HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1)
        private val MINUTES_IN_SECONDS = TimeUnit.MINUTES.toSeconds(1)

        fun of(seconds: Long): TimeInterval {
            // For 90061 seconds, the result is 1 day with 3661 left, which gives 1 hour with 61
            // left, which gives 1 minute and 1 second.
            val days = (seconds / DAY_IN_SECONDS).toInt()
            val hours = (seconds % DAY_IN_SECONDS / HOUR_IN_SECONDS).toInt()
            val minutes = (seconds % HOUR_IN_SECONDS / MINUTES_IN_SECONDS).toInt()
            val remainingSeconds = (seconds % MINUTES_IN_SECONDS).toInt()
            return TimeInterval(days, hours, minutes, remainingSeconds)
        }
    }
}
