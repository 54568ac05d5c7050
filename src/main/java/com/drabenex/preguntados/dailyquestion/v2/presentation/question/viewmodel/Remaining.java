/*
 * Maps elapsed seconds to the seconds left of a fixed total; with total 3, elapsed 1 gives 2 and
 * elapsed 3 gives 0.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question.viewmodel;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class Remaining<T, R> implements Function {
    final long total;

    Remaining(long total) {
        this.total = total;
    }

    public final long remaining(Long elapsed) {
        Intrinsics.checkParameterIsNotNull(elapsed, "it");
        return this.total - elapsed.longValue();
    }

    @Override
    public Object apply(Object value) {
        return remaining((Long) value);
    }
}
