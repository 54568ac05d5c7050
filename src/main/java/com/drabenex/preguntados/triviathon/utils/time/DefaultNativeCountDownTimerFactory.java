package com.drabenex.preguntados.triviathon.utils.time;

import k.a.t0.c;

import m.f0.d.m_2;

/**
 * Gives each start a fresh native timer. The timer is bound to the given publishSubject, so its
 * ticks and finish reach the same observers.
 */
public final class DefaultNativeCountDownTimerFactory implements NativeCountDownTimerFactory {
    @Override  // com.drabenex.preguntados.triviathon.utils.time.NativeCountDownTimerFactory
    public NativeCountDownTimer create(c<CountDownTimerEvent> publishSubject) {
        m_2.c(publishSubject, "publishSubject");
        return new NativeCountDownTimer(publishSubject);
    }
}
