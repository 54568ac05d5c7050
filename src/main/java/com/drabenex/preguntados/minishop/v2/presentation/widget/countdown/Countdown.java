package com.drabenex.preguntados.minishop.v2.presentation.widget.countdown;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class Countdown {

    private final GetInterval getInterval;

    public Countdown(GetInterval getInterval) {
        this.getInterval = getInterval;
    }

    /**
     * Emits remainingTime immediately, then one mapped value per tick. For example, 3 keeps four
     * tick values, which end at 0 if ticks count from 0.
     */
    public final Observable<Long> invoke(long remainingTime) {
        Observable observable = this.getInterval.invoke()
                .map(new RemainingTimeMapper<>(remainingTime))
                .take((remainingTime + 1)).startWith(Long.valueOf(remainingTime));
        Intrinsics.checkExpressionValueIsNotNull(observable, "getInterval()\n          \u2026.startWith(remainingTime)");
        return observable;
    }
}
