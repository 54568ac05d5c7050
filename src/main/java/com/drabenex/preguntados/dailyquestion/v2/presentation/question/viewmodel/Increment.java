/*
 * Adds one to each interval tick so CountDown's counts start at 1, not 0; INSTANCE is a shared
 * instance holding no state.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question.viewmodel;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class Increment<T, R> implements Function {
    public static final Increment INSTANCE = new Increment();

    Increment() {
    }

    public final long increment(Long tick) {
        Intrinsics.checkParameterIsNotNull(tick, "it");
        return tick.longValue() + 1;
    }

    @Override
    public Object apply(Object value) {
        return increment((Long) value);
    }
}
