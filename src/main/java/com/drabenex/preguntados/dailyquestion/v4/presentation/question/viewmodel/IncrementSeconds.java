/*
 * Maps each Long in an RxJava stream to that value plus one, through one shared stateless
 * instance; a null input fails on unboxing.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel;

import io.reactivex.functions.Function;

final class IncrementSeconds implements Function<Long, Long> {
    public static final IncrementSeconds INSTANCE = new IncrementSeconds();

    IncrementSeconds() {
    }

    @Override
    public final Long apply(Long seconds) {
        return Long.valueOf(seconds.longValue() + 1);
    }
}
