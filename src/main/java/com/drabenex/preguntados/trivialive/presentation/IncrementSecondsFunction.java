/*
 * Shared mapper with no state that adds one to each tick of Observable.interval, which starts at
 * 0, so the countdown counts elapsed seconds from 1: ticks 0, 1, 2 become 1, 2, 3.
 */
package com.drabenex.preguntados.trivialive.presentation;


final class IncrementSecondsFunction<T, R> implements io.reactivex.functions.Function<T, R> {

    public static final IncrementSecondsFunction INSTANCE;

    @Override
    public Object apply(Object o) {
        return increment((Long) o);
    }

    public final long increment(Long value) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, "it");
        return value.longValue() + 1L;
    }

    static {
        IncrementSecondsFunction instance = new IncrementSecondsFunction();
        INSTANCE = instance;
    }
}
