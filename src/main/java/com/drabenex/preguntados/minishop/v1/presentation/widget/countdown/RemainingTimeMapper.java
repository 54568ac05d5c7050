/*
 * Maps a tick index to remaining time by subtracting it from the stored start; Countdown passes
 * the total minus one, so with 3, ticks 0, 1 and 2 give 2, 1 and 0.
 */
package com.drabenex.preguntados.minishop.v1.presentation.widget.countdown;

import io.reactivex.functions.Function;

final class RemainingTimeMapper implements Function {

    final long remainingTime;

    RemainingTimeMapper(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public final long remainingAfter(Long tick) {
        return this.remainingTime - tick.longValue();
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object value) {
        return Long.valueOf(remainingAfter((Long) value));
    }
}
