/*
 * Default factory whose instances each wrap a new NativeCountDownTimer around the subject passed
 * in.
 */
package com.drabenex.preguntados.utils.countdown;

import io.reactivex.subjects.PublishSubject;

public final class DefaultNativeCountDownTimerFactory implements NativeCountDownTimerFactory {

    @Override
    public NativeCountDownTimer create(PublishSubject<CountDownTimerEvent> publishSubject) {
        return (new NativeCountDownTimer(publishSubject));
    }
}
