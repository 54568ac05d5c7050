/*
 * Turns a tick into seconds left by subtracting it from the total; with total 10, tick 1 gives 9.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question.viewmodel;

import io.reactivex.functions.Function;

final class RemainingSecondsMapper implements Function<Long, Long> {
    final long total;

    RemainingSecondsMapper(long total) {
        this.total = total;
    }

    @Override
    public final Long apply(Long tick) {
        return Long.valueOf(this.total - tick.longValue());
    }
}
