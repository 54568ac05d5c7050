/*
 * Creates NativeCountDownTimers that publish their events to the subject passed in.
 */
package com.drabenex.preguntados.utils.countdown;

import io.reactivex.subjects.PublishSubject;

public interface NativeCountDownTimerFactory {

    public NativeCountDownTimer create(PublishSubject<CountDownTimerEvent> publishSubject);
}
