package com.drabenex.preguntados.minishop.v6.presentation.widget.countdown;

import io.reactivex.Observable;

public final class Countdown {
    private final GetInterval getInterval;

    public Countdown(GetInterval getInterval) {
        this.getInterval = getInterval;
    }

    /**
     * Shows the starting value at once, then counts down once per second, including zero, and
     * completes. Example: 3 emits 3 immediately, then 2, 1, 0.
     */
    public final Observable<Long> invoke(long remainingTime) {
        return getInterval.invoke().map(new RemainingTimeMapper(remainingTime - 1))
            .take(remainingTime)
            .startWith(Long.valueOf(remainingTime));
    }
}
