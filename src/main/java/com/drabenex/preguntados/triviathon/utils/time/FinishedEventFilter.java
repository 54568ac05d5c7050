/*
 * Predicate that passes only FINISHED events. DefaultCountDownTimer filters its subject with the
 * shared instance so it can switch its state when the native timer finishes.
 */
package com.drabenex.preguntados.triviathon.utils.time;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;
final class FinishedEventFilter<T> implements Predicate<CountDownTimerEvent> {
    public static final FinishedEventFilter INSTANCE = new FinishedEventFilter();

    FinishedEventFilter() {
    }

    @Override
    public final boolean test(CountDownTimerEvent countDownTimerEvent) {
        Intrinsics.checkParameterIsNotNull(countDownTimerEvent, "it");
        return countDownTimerEvent.getType() == CountDownTimerEventType.FINISHED;
    }
}
