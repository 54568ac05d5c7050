/*
 * RxJava BiFunction that combines a Summary and a PlayerAttempts into one Kotlin Pair, so both
 * results travel on together as a single value; it holds no state, so the one INSTANCE can be
 * shared.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.Summary;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

final class SummaryAttemptsZip<T1, T2, R> implements BiFunction<Summary, PlayerAttempts, Pair<? extends Summary, ? extends PlayerAttempts>> {
    public static final SummaryAttemptsZip INSTANCE = new SummaryAttemptsZip();

    @Override
    public final Pair<Summary, PlayerAttempts> apply(Summary summary, PlayerAttempts playerAttempts) {
        // The order is fixed: first() is the summary and second() the player attempts.
        return new Pair<>(summary, playerAttempts);
    }

    SummaryAttemptsZip() {
    }
}
