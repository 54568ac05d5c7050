package com.drabenex.preguntados.ranking.v1.presentation.inprogress;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

// Turns the zero-based interval tick into a one-based count of elapsed seconds.
final class SecondsIncrementer<T, R> implements Function<T, R> {

    public static final SecondsIncrementer INSTANCE = new SecondsIncrementer();

    public final long increment(Long it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The first interval tick, 0, becomes 1, so the 90th tick emits 90.
        return it + 1L;
    }

    @Override
    public Object apply(Object it) {
        return increment((Long) it);
    }
}
