/*
 * Turns a ticker index into the seconds still left, counting down from the start value: with 5,
 * index 2 gives 3.
 */
package com.drabenex.preguntados.ladder.presentation.countdown;

import io.reactivex.functions.Function;

final class SecondsLeftMapper implements Function<Long, Long> {
    final long secondsLeft;

    SecondsLeftMapper(long secondsLeft) {
        this.secondsLeft = secondsLeft;
    }

    @Override
    public final Long apply(Long it) {
        return this.secondsLeft - it.longValue();
    }
}
