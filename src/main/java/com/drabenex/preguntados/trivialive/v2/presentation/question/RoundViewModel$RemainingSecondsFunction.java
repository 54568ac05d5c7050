/*
 * Last step of the countdown chain: subtracts each one-based tick from the starting seconds it
 * holds, so with 3 seconds the ticks 1, 2, 3 become 2, 1, 0.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import io.reactivex.functions.Function;

final class RoundViewModel$RemainingSecondsFunction<T, R> implements Function {
    final long remainingSeconds;

    @Override
    public Object apply(Object o) {
        return remaining((Long) o);
    }

    public final long remaining(Long it) {
        return remainingSeconds - it;
    }

    RoundViewModel$RemainingSecondsFunction(long remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }
}
