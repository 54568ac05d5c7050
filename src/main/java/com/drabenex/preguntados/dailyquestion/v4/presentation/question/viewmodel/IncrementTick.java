/*
 * Shifts interval ticks up by one, so the first tick counts as one elapsed second rather than
 * zero.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
final class IncrementTick implements Function<Long, Long> {
    /**
     * CountDown uses this one shared instance; it holds no state.
     */
    public static final IncrementTick INSTANCE = new IncrementTick();

    IncrementTick() {
    }

    public final long increment(Long tick) {
        Intrinsics.checkParameterIsNotNull(tick, "it");
        // Throws on a null tick; otherwise 0 becomes 1.
        return tick + 1;
    }

    @Override
    public Long apply(Long tick) {
        return Long.valueOf(increment(tick));
    }
}
