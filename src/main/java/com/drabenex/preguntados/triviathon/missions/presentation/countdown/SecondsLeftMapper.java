/*
 * Maps the elapsed tick count of a countdown to the seconds still left by subtracting it from the
 * starting total. With 5 seconds, tick 2 maps to 3 and tick 5 maps to 0.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.countdown;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
final class SecondsLeftMapper implements Function<Long, Long> {

    final long secondsLeft;

    SecondsLeftMapper(long secondsLeft) {
        this.secondsLeft = secondsLeft;
    }

    public final long remainingSeconds(Long it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return this.secondsLeft - it.longValue();
    }

    @Override
    public Long apply(Long elapsedSeconds) {
        return remainingSeconds(elapsedSeconds);
    }
}
