/*
 * Supplies the current time, which TimeRemainingCalculator treats as milliseconds.
 */
package com.drabenex.preguntados.rankingbooster.presentation.utilities

interface ClockService {

    fun getCurrentTime(): Long
}
