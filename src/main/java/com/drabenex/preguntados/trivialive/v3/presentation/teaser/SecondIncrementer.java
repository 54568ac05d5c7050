/*
 * RxJava mapping function that adds one to each Long, turning interval values 0, 1, 2 into 1, 2, 3
 * elapsed seconds; a null value makes the check throw.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.teaser;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class SecondIncrementer<T, R> implements Function<T, R> {
    public static final SecondIncrementer INSTANCE = new SecondIncrementer();

    SecondIncrementer() {
    }

    public final long increment(Long time) {
        Intrinsics.checkParameterIsNotNull(time, "it");
        return time + 1L;
    }

    @Override
    public Object apply(Object to) {
        return increment((Long) to);
    }
}
