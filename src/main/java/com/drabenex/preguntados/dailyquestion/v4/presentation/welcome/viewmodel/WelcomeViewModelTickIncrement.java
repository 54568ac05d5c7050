/*
 * Maps each zero-based interval tick to a one-based count: tick 0 becomes 1 and tick 124 becomes
 * 125. The countdown therefore emits 1, 2, 3 and so on through one shared stateless instance.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.viewmodel;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
final class WelcomeViewModelTickIncrement<T, R> implements Function {

    public static final WelcomeViewModelTickIncrement INSTANCE = new WelcomeViewModelTickIncrement();

    WelcomeViewModelTickIncrement() {
    }

    public final long increment(Long tick) {
        Intrinsics.checkParameterIsNotNull(tick, "it");
        return tick + 1;
    }

    @Override
    public Object apply(Object tick) {
        return Long.valueOf(increment((Long) tick));
    }
}
