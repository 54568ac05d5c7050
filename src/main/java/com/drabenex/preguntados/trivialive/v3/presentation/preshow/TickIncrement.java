/*
 * Shifts the zero-based ticks of the interval to one-based counts, so the tick fired after one
 * second counts as one elapsed second: 0 becomes 1, and 4 becomes 5.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.preshow;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class TickIncrement<T, R> implements Function<T, R> {
    /**
     * Holds no state, so a single shared instance serves every countdown.
     */
    public static final TickIncrement INSTANCE = new TickIncrement();

    public final long increment(Long it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it + (long) 1;
    }

    @Override
    public Object apply(Object o) {
        return increment((Long) o);
    }
}
