/*
 * Combines a Summary and a PlayerAttempts into one Kotlin Pair. This lets Single.zip emit both
 * values together. The shared INSTANCE has no fields, so reusing it across zips is fine.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.Summary;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

final class SummaryAndAttemptsZipper<T1, T2, R> implements BiFunction<Summary, PlayerAttempts, Pair<? extends Summary, ? extends PlayerAttempts>> {
    public static final SummaryAndAttemptsZipper INSTANCE = new SummaryAndAttemptsZipper();

    @Override
    public final Pair<Summary, PlayerAttempts> apply(Summary summary, PlayerAttempts playerAttempts) {
        // Both arguments are required, and Intrinsics throws at once if either is null, before any
        // Pair is built.
        Intrinsics.checkParameterIsNotNull(summary, "summary");
        Intrinsics.checkParameterIsNotNull(playerAttempts, "playerAttempts");
        return new Pair<Summary, PlayerAttempts>(summary, playerAttempts);
    }
}
