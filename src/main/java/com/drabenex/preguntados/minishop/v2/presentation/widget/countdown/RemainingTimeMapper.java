/*
 * The mapping step Countdown applies to each tick, so the emitted values fall by one per second.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.countdown;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

// Maps an elapsed tick count to the time still remaining.
final class RemainingTimeMapper<T, R> implements Function<T, R> {

    final long remainingTime;

    RemainingTimeMapper(long remainingTime) {
        super();
        this.remainingTime = remainingTime;
    }

    public final long apply(Long it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // With 2, as Countdown passes for a start of 3, ticks 0, 1 and 2 give 2, 1 and 0.
        return this.remainingTime - it.longValue();
    }

    @Override
    public Object apply(Object value) {
        return this.apply(((Long) value));
    }
}
