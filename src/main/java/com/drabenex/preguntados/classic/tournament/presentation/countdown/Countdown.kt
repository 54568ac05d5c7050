/*
 * Holds remaining time in four units; it is in progress while any unit is positive, and finished
 * when all are zero or below.
 */
package com.drabenex.preguntados.classic.tournament.presentation.countdown

data class Countdown(val days: Int, val hours: Int, val minutes: Int, val seconds: Int) {

    fun isFinished(): Boolean {
        return !isInProgress()
    }

    fun isInProgress(): Boolean {
        return (this.days > 0) || (this.hours > 0) || (this.minutes > 0) || (this.seconds > 0)
    }

}
