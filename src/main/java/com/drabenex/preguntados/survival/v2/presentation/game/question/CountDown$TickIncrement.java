/*
 * Shifts interval ticks up by one, since they start at zero, so each value counts the seconds
 * already elapsed.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

import io.reactivex.functions.Function;

final class CountDown$TickIncrement implements Function<Long, Long> {

    /**
     * The mapper holds no state, so one instance is shared by every countdown.
     */
    public static final CountDown$TickIncrement INSTANCE = new CountDown$TickIncrement();

    public final long increment(Long it) {
        return it + 1;
    }

    @Override
    public Long apply(Long it) {
        return increment(it);
    }
}
