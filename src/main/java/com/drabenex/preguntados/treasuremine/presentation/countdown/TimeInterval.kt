/*
 * Holds a countdown split into days, hours, minutes and seconds.
 */
package com.drabenex.preguntados.treasuremine.presentation.countdown

import java.util.concurrent.TimeUnit

data class TimeInterval(val daysLeft: Int = 0, val hoursLeft: Int = 0, val minutesLeft: Int = 0, val secondsLeft: Int = 0) {

    fun hasTimeLeft(): Boolean = daysLeft > 0 || hoursLeft > 0 || minutesLeft > 0 || secondsLeft > 0

    /**
     * Inverse of CountdownTimer.toTimeInterval; for example, 1/1/1/1 gives 90061.
     */
    fun toSeconds(): Long = TimeUnit.DAYS.toSeconds(daysLeft.toLong()) +
        TimeUnit.HOURS.toSeconds(hoursLeft.toLong()) +
        TimeUnit.MINUTES.toSeconds(minutesLeft.toLong()) +
        secondsLeft
}
