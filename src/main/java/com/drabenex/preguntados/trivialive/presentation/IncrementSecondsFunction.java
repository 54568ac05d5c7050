package com.drabenex.preguntados.trivialive.presentation;

import d.d.b.k;

/**
 * Turns the interval's 0-based ticks into 1-based ones: 0 gives 1, and 4 gives 5.
 */
final class IncrementSecondsFunction<T, R> implements c.b.d.g_2<T, R> {

    public static final IncrementSecondsFunction INSTANCE;

    @Override
    public Object apply(Object o) {
        return increment((Long) o);
    }

    public final long increment(Long value) {
        k.b(value, "it");
        return value.longValue() + 1L;
    }

    static {
        IncrementSecondsFunction instance = new IncrementSecondsFunction();
        INSTANCE = instance;
    }
}
