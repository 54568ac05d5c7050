/*
 * Maps an interval tick to base minus tick; with base 2, ticks 0, 1, 2 give 2, 1, 0.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.countdown;

import io.reactivex.functions.Function;

final class RemainingTimeMapper implements Function<Long, Long> {
    final long remainingTime;

    RemainingTimeMapper(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public final long remainingAt(Long it) {
        return this.remainingTime - it;
    }

    @Override
    public Long apply(Long tick) {
        return remainingAt(tick);
    }
}
