/*
 * Turns elapsed seconds into seconds left, counting from the value it was built with.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
final class RemainingMapper implements Function<Long, Long> {
    /**
     * Starting count, fixed for one countdown.
     */
    final long $remainingSeconds;

    RemainingMapper(long remainingSeconds) {
        this.$remainingSeconds = remainingSeconds;
    }

    public final long remainingAfter(Long elapsed) {
        Intrinsics.checkParameterIsNotNull(elapsed, "it");
        // With 10, an elapsed value of 1 gives 9 and 10 gives 0; a null value throws.
        return this.$remainingSeconds - elapsed.longValue();
    }

    @Override
    public Long apply(Long elapsed) {
        return Long.valueOf(remainingAfter(elapsed));
    }
}
