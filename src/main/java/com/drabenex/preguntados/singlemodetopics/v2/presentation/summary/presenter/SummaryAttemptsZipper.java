/*
 * Combiner for Single.zip in SummaryPresenter.getSummaryWithAttempts. It joins the Summary and
 * PlayerAttempts results into one Kotlin Pair, with the summary first.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import io.reactivex.functions.BiFunction;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts;

import kotlin.Pair;

final class SummaryAttemptsZipper<T1, T2, R> implements BiFunction {
    /**
     * Holds no state, so one shared instance serves every zip.
     */
    public static final SummaryAttemptsZipper INSTANCE = new SummaryAttemptsZipper();


    @Override
    public Object apply(Object summary, Object attempts) {
        // The argument order matches the zip sources: the getSummary result first, the
        // getAttemptsSummary result second.
        return this.zip((Summary) summary, (PlayerAttempts) attempts);
    }

    public final Pair<Summary, PlayerAttempts> zip(Summary summary, PlayerAttempts playerAttempts) {
        return new Pair<Summary, PlayerAttempts>(summary, playerAttempts);
    }

    SummaryAttemptsZipper() {
    }
}
