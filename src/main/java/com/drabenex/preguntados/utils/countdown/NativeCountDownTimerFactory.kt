/*
 * Creates a NativeCountDownTimer bound to the given d.
 */
package com.drabenex.preguntados.utils.countdown

import ju.d

interface NativeCountDownTimerFactory {
    fun create(publishSubject: d<CountDownTimerEvent>): NativeCountDownTimer
}
