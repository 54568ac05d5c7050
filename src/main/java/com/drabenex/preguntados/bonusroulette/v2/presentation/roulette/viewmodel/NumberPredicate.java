/*
 * Predicate on IntPair that keeps a pair only when its Integer second component equals the number
 * given to the constructor.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel;

import com.annimon.stream.IntPair;
import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class NumberPredicate<T> implements Predicate<IntPair<Integer>> {

    final int number;

    @Override
    public final boolean test(IntPair<Integer> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Integer value = it.getSecond();
        // The null check comes first so that unboxing cannot throw. With number 5, the pair (2, 5)
        // passes and (0, null) does not.
        return value != null && value.intValue() == number;
    }

    NumberPredicate(int i) {
        this.number = i;
    }
}
