/*
 * Maps each incoming Long tick to the next value, for use as an RxJava Function.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.teaser;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class TickIncrementer<T, R> implements Function<T, R> {
    public static final TickIncrementer INSTANCE = new TickIncrementer<>();

    TickIncrementer() {
    }

    @Override
    public Object apply(Object tick) {
        return Long.valueOf(increment((Long) tick));
    }

    public final long increment(Long tick) {
        Intrinsics.checkParameterIsNotNull(tick, "it");
        // Adds one, so a zero-based tick count becomes one-based: 0 maps to 1, 4 to 5.
        return tick.longValue() + 1;
    }
}
