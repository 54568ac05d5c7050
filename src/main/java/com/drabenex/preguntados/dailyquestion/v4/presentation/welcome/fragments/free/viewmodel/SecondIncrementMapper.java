/*
 * Shared RxJava mapping function that adds one to each Long, turning interval's 0, 1, 2 into the
 * 1, 2, 3 ticks the countdown emits.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.free.viewmodel;

import io.reactivex.functions.Function;

final class SecondIncrementMapper<T, R> implements Function<T, R> {
    public static final SecondIncrementMapper INSTANCE = new SecondIncrementMapper();

    public final long increment(Long it) {
        return it + 1L;
    }

    @Override
    public Object apply(Object value) {
        return this.increment((Long) value);
    }

    SecondIncrementMapper() {
    }
}
