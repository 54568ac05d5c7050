/*
 * Creates the native timer that DefaultCountDownTimer drives, bound to that timer's event subject.
 */
package com.drabenex.preguntados.triviathon.utils.time;

import io.reactivex.subjects.PublishSubject;
public interface NativeCountDownTimerFactory {
    NativeCountDownTimer create(PublishSubject<CountDownTimerEvent> publishSubject);
}
