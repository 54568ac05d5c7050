package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.Summary;

import k.a.l0.c;

import m.f0.d.m_2;
import m.o_2;

/**
 * Joins a Summary and a PlayerAttempts into one value. It keeps no state, so the single INSTANCE
 * is shared by every presenter.
 */
final class SummaryAndAttemptsZipper<T1, T2, R> implements c<Summary, PlayerAttempts, o_2<? extends Summary, ? extends PlayerAttempts>> {
    public static final SummaryAndAttemptsZipper INSTANCE = new SummaryAndAttemptsZipper();

    @Override
    public final o_2<Summary, PlayerAttempts> apply(Summary summary, PlayerAttempts playerAttempts) {
        m_2.c(summary, "summary");
        m_2.c(playerAttempts, "playerAttempts");
        return new o_2<Summary, PlayerAttempts>(summary, playerAttempts);
    }
}
