/*
 * Maps an RxJava count of elapsed seconds to the fixed remainingSeconds minus that count, so 30
 * with 12 elapsed gives 18, and results go negative once elapsed passes the total.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel;

import io.reactivex.functions.Function;

final class RemainingSeconds implements Function<Long, Long> {
    final long remainingSeconds;

    RemainingSeconds(long remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public final Long apply(Long elapsedSeconds) {
        return Long.valueOf(this.remainingSeconds - elapsedSeconds.longValue());
    }
}
