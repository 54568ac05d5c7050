/*
 * Maps each lives-info pair to its Long second element, the milliseconds until the next life; one
 * shared stateless instance serves every map call.
 */
package com.drabenex.preguntados.dashboard.lives;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class TimeForNextLifeMapper implements Function<Pair<Boolean, Long>, Long> {

    public static final TimeForNextLifeMapper INSTANCE = new TimeForNextLifeMapper();

    public final long extractTimeForNextLife(@NotNull Pair<Boolean, Long> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Unboxing throws a NullPointerException if the pair's second element is null.
        return it.getSecond().longValue();
    }

    @Override
    public Long apply(Pair<Boolean, Long> it) {
        return extractTimeForNextLife(it);
    }

}
