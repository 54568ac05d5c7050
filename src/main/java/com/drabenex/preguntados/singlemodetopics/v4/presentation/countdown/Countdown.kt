/*
 * Holds remaining seconds; zero or negative counts as finished.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.countdown

data class Countdown(val secondsLeft: Long) {

    fun isFinished(): Boolean = !isInProgress()
    fun isInProgress(): Boolean = secondsLeft > 0
}
