/*
 * Turns the one-second ticks from GetInterval into a falling count of seconds that ends at zero.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.countdown;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class Countdown {

    private final GetInterval getInterval;

    public Countdown(GetInterval getInterval) {
        this.getInterval = getInterval;
    }

    /**
     * Emits remainingTime immediately, then one mapped value per tick. For example, 3 keeps three
     * tick values, 2, 1 and 0.
     */
    public final Observable<Long> invoke(long remainingTime) {
        // Ticks start at 0, hence the mapper's remainingTime - 1; take(remainingTime) stops after
        // the tick that reaches 0, so the stream then completes.
        Observable observable = this.getInterval.invoke()
                .map(new RemainingTimeMapper<>(remainingTime - 1))
                .take(remainingTime).startWith(Long.valueOf(remainingTime));
        Intrinsics.checkExpressionValueIsNotNull(observable, "getInterval()\n          \u2026.startWith(remainingTime)");
        return observable;
    }
}
