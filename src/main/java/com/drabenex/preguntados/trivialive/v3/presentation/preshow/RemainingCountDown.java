/*
 * Turns a tick count into seconds left by subtracting it from the length fixed at construction.
 * With a length of 30, tick 1 gives 29 and tick 30 gives 0.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.preshow;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RemainingCountDown<T, R> implements Function<T, R> {
    final long remainingSeconds;

    RemainingCountDown(long remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    public final long secondsLeft(Long it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return remainingSeconds - it;
    }

    @Override
    public Object apply(Object o) {
        return secondsLeft((Long) o);
    }
}
