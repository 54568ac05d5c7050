/*
 * A countdown split into days, hours, minutes and seconds. It counts as finished once no part is
 * above zero.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown

data class Countdown(val days: Int, val hours: Int, val minutes: Int, val seconds: Int) {

    fun isFinished(): Boolean {
        return !isInProgress()
    }

    fun isInProgress(): Boolean {
        return days > 0 || hours > 0 || minutes > 0 || seconds > 0
    }
}
