/*
 * Builds a plain NativeCountDownTimer that publishes into the given d.
 */
package com.drabenex.preguntados.utils.countdown

import ju.d

class DefaultNativeCountDownTimerFactory : NativeCountDownTimerFactory {
    override fun create(publishSubject: d<CountDownTimerEvent>): NativeCountDownTimer {
        return NativeCountDownTimer(publishSubject)
    }
}
