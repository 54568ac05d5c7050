/*
 * Holds a countdown split into day, hour, minute and second parts, and totals them or checks
 * whether any part is still positive.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.countdown

import java.util.concurrent.TimeUnit

data class TimeInterval(
    val daysLeft: Int = 0,
    val hoursLeft: Int = 0,
    val minutesLeft: Int = 0,
    val secondsLeft: Int = 0
) {
    fun hasTimeLeft() = daysLeft > 0 || hoursLeft > 0 || minutesLeft > 0 || secondsLeft > 0

    /**
     * For example, 1 day, 2 hours, 3 minutes and 4 seconds gives 86400 + 7200 + 180 + 4 = 93784
     * seconds.
     */
    fun toSeconds() =
        TimeUnit.DAYS.toSeconds(daysLeft.toLong()) + TimeUnit.HOURS.toSeconds(hoursLeft.toLong()) +
            TimeUnit.MINUTES.toSeconds(minutesLeft.toLong()) + secondsLeft
}
