/*
 * Counts the whole seconds left until an end timestamp, checked against the injected clock.
 */
package com.drabenex.preguntados.rankingbooster.presentation.utilities

class TimeRemainingCalculator(
    private val clockProvider: ClockService
) {
    fun getTimeRemainingInSeconds(endTime: Long): Long {
        val remainingMillis = endTime - clockProvider.getCurrentTime()
        // A past end time gives 0, and 1999 ms left truncates to 1.
        return if (remainingMillis < 0) 0 else toSeconds(remainingMillis)
    }

    fun toSeconds(millis: Long): Long = millis / 1000
}
