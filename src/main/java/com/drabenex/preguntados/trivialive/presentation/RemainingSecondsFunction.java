/*
 * Turns elapsed seconds into seconds left by subtracting them from a fixed total: with a total of
 * 3, elapsed values 1, 2, 3 become 2, 1, 0.
 */
package com.drabenex.preguntados.trivialive.presentation;


final class RemainingSecondsFunction<T, R> implements io.reactivex.functions.Function<T, R> {
    final long seconds;

    @Override
    public Object apply(Object o) {
        return remaining((Long) o);
    }

    public final long remaining(Long value) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, "it");
        return seconds - value.longValue();
    }

    RemainingSecondsFunction(long seconds) {
        this.seconds = seconds;
    }
}
