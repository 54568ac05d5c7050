/*
 * Maps each lives-info pair from the lives observable to its Boolean first element, the
 * unlimited-lives flag; one shared stateless instance serves every map call.
 */
package com.drabenex.preguntados.dashboard.lives;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class HasInfiniteLivesMapper implements Function<Pair<Boolean, Long>, Boolean> {

    public static final HasInfiniteLivesMapper INSTANCE = new HasInfiniteLivesMapper();

    public final boolean extractHasInfiniteLives(@NotNull Pair<Boolean, Long> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Unboxing throws a NullPointerException if the pair's first element is null.
        return it.getFirst().booleanValue();
    }

    @Override
    public Boolean apply(Pair<Boolean, Long> it) {
        return extractHasInfiniteLives(it);
    }

}
