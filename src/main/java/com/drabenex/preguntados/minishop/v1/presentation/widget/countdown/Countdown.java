package com.drabenex.preguntados.minishop.v1.presentation.widget.countdown;

import io.reactivex.Observable;

public final class Countdown {

    private final GetInterval getInterval;

    public Countdown(GetInterval getInterval) {
        this.getInterval = getInterval;
    }

    // Starts with the remaining time, then emits one less on every tick down to zero.
    public final Observable<Long> invoke(long remainingTime) {
        // Ticks arrive one second apart, the first after one second, so 3 gives 3 at once, then 2,
        // 1, 0, then completion. The presenter only passes positive values.
        Observable<Long> remainingTimes = this.getInterval.invoke().map(new RemainingTimeMapper(remainingTime - 1)).take(remainingTime).startWith(Long.valueOf(remainingTime));
        return remainingTimes;
    }
}
