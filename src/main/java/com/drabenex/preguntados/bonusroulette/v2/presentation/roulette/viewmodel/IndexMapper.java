/*
 * Pulls the int first component out of an IntPair and boxes it as an Integer. RewardViewModel uses
 * it to turn each matching pair into its position.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel;

import com.annimon.stream.IntPair;
import com.annimon.stream.function.Function;

import kotlin.jvm.internal.Intrinsics;

final class IndexMapper<T, R> implements Function<T, R> {

    public static final IndexMapper INSTANCE = new IndexMapper();

    public final int getIndex(IntPair<Integer> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getFirst();
    }

    @Override
    public Object apply(Object intPair) {
        return Integer.valueOf(getIndex((IntPair) intPair));
    }
}
