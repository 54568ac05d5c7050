/*
 * Shared, stateless mapper in the countdown chain that turns each zero-based interval index into a
 * one-based tick, so 0, 1, 2 become 1, 2, 3.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import io.reactivex.functions.Function;

final class RoundViewModel$IncrementFunction<T, R> implements Function {

    public static final RoundViewModel$IncrementFunction INSTANCE = new RoundViewModel$IncrementFunction<>();

    @Override
    public Object apply(Object o) {
        return increment((Long) o);
    }

    public final long increment(Long it) {
        return it + 1L;
    }
}
