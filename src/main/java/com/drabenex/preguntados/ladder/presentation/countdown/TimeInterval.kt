/*
 * Holds a countdown split into days, hours, minutes and seconds, and each part is zero by default.
 * hasTimeLeft is true if any part is positive.
 */
package com.drabenex.preguntados.ladder.presentation.countdown

import java.util.concurrent.TimeUnit

data class TimeInterval(
    val daysLeft: Int = 0,
    val hoursLeft: Int = 0,
    val minutesLeft: Int = 0,
    val secondsLeft: Int = 0
) {

    fun hasTimeLeft() = daysLeft > 0 || hoursLeft > 0 || minutesLeft > 0 || secondsLeft > 0

    /**
     * Adds up all parts in seconds, for example 1 day, 2 h, 3 min, 4 s gives 86400 + 7200 + 180 +
     * 4 = 93784.
     */
    fun toSeconds() =
        TimeUnit.DAYS.toSeconds(daysLeft.toLong()) +
                TimeUnit.HOURS.toSeconds(hoursLeft.toLong()) +
                TimeUnit.MINUTES.toSeconds(minutesLeft.toLong()) +
                secondsLeft
}
