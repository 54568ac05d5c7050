/*
 * An Rx mapping function that adds one to each value, used so the countdown's interval ticks count
 * from 1. Callers use the shared INSTANCE.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress;

import io.reactivex.functions.Function;

final class TickIncrementer implements Function<Long, Long> {
    public static final TickIncrementer INSTANCE = new TickIncrementer();

    public final long increment(Long it) {
        // A null argument would fail on auto-unboxing.
        return it + 1;
    }

    @Override
    public Long apply(Long it) {
        return increment(it);
    }
}
