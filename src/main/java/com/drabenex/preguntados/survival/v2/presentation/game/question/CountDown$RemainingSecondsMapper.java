/*
 * Maps a count of elapsed ticks to the number of seconds left by subtracting it from the starting
 * value.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

import io.reactivex.functions.Function;

final class CountDown$RemainingSecondsMapper implements Function<Long, Long> {

    final long $remainingSeconds;

    public final long secondsLeft(Long it) {
        // With a start of 10, tick 1 gives 9 and tick 10 gives 0.
        return $remainingSeconds - it;
    }

    @Override
    public Long apply(Long it) {
        return secondsLeft(it);
    }

    CountDown$RemainingSecondsMapper(long $remainingSeconds) {
        this.$remainingSeconds = $remainingSeconds;
    }
}
