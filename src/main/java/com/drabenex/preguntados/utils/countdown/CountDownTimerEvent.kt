/*
 * Pairs a CountDownTimerEventType with the milliseconds left when it fired.
 */
package com.drabenex.preguntados.utils.countdown

class CountDownTimerEvent(
    val type: CountDownTimerEventType,
    val remainingMilliseconds: Long
)
