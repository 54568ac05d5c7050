/*
 * Shifts interval ticks up by one, so 0, 1, 2 become 1, 2, 3 before the total is subtracted.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question.viewmodel;

import io.reactivex.functions.Function;

final class TickIncrementer implements Function<Long, Long> {
    public static final TickIncrementer INSTANCE = new TickIncrementer();

    TickIncrementer() {
    }

    @Override
    public final Long apply(Long tick) {
        return Long.valueOf(tick.longValue() + 1);
    }
}
