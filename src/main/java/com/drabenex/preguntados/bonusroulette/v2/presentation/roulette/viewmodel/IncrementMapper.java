/*
 * Adds one to an Integer, turning a zero-based index into a one-based size: index 2 becomes 3. A
 * null argument throws when it is unboxed.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel;

import com.annimon.stream.function.Function;

final class IncrementMapper<T, R> implements Function {

    public static final IncrementMapper INSTANCE = new IncrementMapper();

    public final int plusOne(Integer index) {
        return index.intValue() + 1;
    }

    @Override
    public Object apply(Object index) {
        return Integer.valueOf(plusOne((Integer) index));
    }
}
