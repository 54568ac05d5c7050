/*
 * Rx mapping function that adds one to a Long, shared as a single INSTANCE. PreShowViewModel's
 * countdown uses it to turn interval ticks 0, 1, 2 into 1, 2, 3.
 */
package com.drabenex.preguntados.trivialive.presentation.preshow;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class Increment implements Function {
    public static final Increment INSTANCE;

    public final long plusOne(Long it){
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it + 1L;
    }

    static {
        INSTANCE = new Increment();
    }

    @Override
    public Object apply(Object o) {
        return plusOne((Long) o);
    }
}
