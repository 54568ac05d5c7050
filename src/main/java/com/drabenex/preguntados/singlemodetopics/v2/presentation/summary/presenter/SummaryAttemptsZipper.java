package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import c.b.d.c_2;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts;

import d.l;

/**
 * Stateless, so one shared INSTANCE is used. It puts the summary first and the attempts second,
 * the order SummaryLoadedConsumer and onAttemptsRenewed read back.
 */
final class SummaryAttemptsZipper<T1, T2, R> implements c_2 {
    public static final SummaryAttemptsZipper INSTANCE = new SummaryAttemptsZipper();


    @Override
    public Object apply(Object summary, Object attempts) {
        return this.zip((Summary) summary, (PlayerAttempts) attempts);
    }

    public final l<Summary, PlayerAttempts> zip(Summary summary, PlayerAttempts playerAttempts) {
        return new l<Summary, PlayerAttempts>(summary, playerAttempts);
    }

    SummaryAttemptsZipper() {
    }
}
