/*
 * Splits a count of seconds into whole days, hours, minutes and seconds.
 */
package com.drabenex.preguntados.styleguide.clock.common

import java.util.concurrent.TimeUnit

data class TimeInterval(
    val daysLeft: Int = 0,
    val hoursLeft: Int = 0,
    val minutesLeft: Int = 0,
    val secondsLeft: Int = 0
) {

    companion object {

        private val DAY_IN_SECONDS = TimeUnit.DAYS.toSeconds(1L)
        private val HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1L)
        private val MINUTES_IN_SECONDS = TimeUnit.MINUTES.toSeconds(1L)

        /**
         * Each unit is the remainder below the next larger unit, so 90061 gives 1 day, 1 hour, 1
         * minute and 1 second; negative input gives negative parts, so -61 gives -1 minute and -1
         * second.
         */
        fun of(seconds: Long): TimeInterval {
            val daysLeft = (seconds / DAY_IN_SECONDS).toInt()
            val hoursLeft = ((seconds % DAY_IN_SECONDS) / HOUR_IN_SECONDS).toInt()
            val minutesLeft = ((seconds % HOUR_IN_SECONDS) / MINUTES_IN_SECONDS).toInt()
            val secondsLeft = (seconds % MINUTES_IN_SECONDS).toInt()

            return TimeInterval(daysLeft, hoursLeft, minutesLeft, secondsLeft)
        }
    }

}
