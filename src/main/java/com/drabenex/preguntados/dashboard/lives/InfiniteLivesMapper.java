/*
 * Maps a Pair to its first component read as a Boolean, as an RxJava Function shared through
 * INSTANCE.
 */
package com.drabenex.preguntados.dashboard.lives;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

final class InfiniteLivesMapper<T,
        R> implements Function<T,R> {
    public static final InfiniteLivesMapper INSTANCE = new InfiniteLivesMapper();

    public final boolean extractInfiniteLivesFlag(Pair it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // A non-Boolean first component throws ClassCastException, and a null one throws
        // NullPointerException on unboxing.
        return ((Boolean) it.getFirst()).booleanValue();
    }

    @Override
    public Object apply(Object t) {
        return this.extractInfiniteLivesFlag((Pair)t);
    }
}
