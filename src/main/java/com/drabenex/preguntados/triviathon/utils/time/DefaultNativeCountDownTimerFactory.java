/*
 * Default factory used by DefaultCountDownTimer's no-argument constructor; each call builds a new
 * NativeCountDownTimer that publishes to the given subject.
 */
package com.drabenex.preguntados.triviathon.utils.time;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;
public final class DefaultNativeCountDownTimerFactory implements NativeCountDownTimerFactory {
    @Override  // com.drabenex.preguntados.triviathon.utils.time.NativeCountDownTimerFactory
    public NativeCountDownTimer create(PublishSubject<CountDownTimerEvent> publishSubject) {
        Intrinsics.checkParameterIsNotNull(publishSubject, "publishSubject");
        return new NativeCountDownTimer(publishSubject);
    }
}
