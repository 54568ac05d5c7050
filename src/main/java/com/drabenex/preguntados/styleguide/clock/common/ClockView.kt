/*
 * Receives the countdown from the presenter: each remaining-seconds value, then a finish signal.
 */
package com.drabenex.preguntados.styleguide.clock.common

interface ClockView {
    fun executeOnClockFinish()
    fun setTimeInSeconds(seconds: Long)
}
