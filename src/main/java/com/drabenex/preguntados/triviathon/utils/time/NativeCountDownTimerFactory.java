package com.drabenex.preguntados.triviathon.utils.time;

import k.a.t0.c;

/**
 * Lets DefaultCountDownTimer receive another NativeCountDownTimer subclass. emitTick and
 * emitFinished are protected, so such a subclass can override them.
 */
public interface NativeCountDownTimerFactory {
    NativeCountDownTimer create(c<CountDownTimerEvent> publishSubject);
}
