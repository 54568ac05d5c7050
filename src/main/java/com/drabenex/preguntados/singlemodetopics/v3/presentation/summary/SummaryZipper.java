/*
 * Combiner for Single.zip that puts the loaded Summary and the PlayerAttempts into one Pair, so a
 * single subscriber receives both. The shared INSTANCE serves every call because the class holds
 * no state.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.Summary;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

final class SummaryZipper implements BiFunction<Summary, PlayerAttempts, Pair<Summary, PlayerAttempts>> {
    public static final SummaryZipper INSTANCE = new SummaryZipper();

    public final Pair<Summary, PlayerAttempts> apply(Summary summary, PlayerAttempts playerAttempts) {
        return new Pair<>(summary, playerAttempts);
    }

    SummaryZipper() {
    }
}
