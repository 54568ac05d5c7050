package com.drabenex.preguntados.ranking.v2;

import j.a.b;
import j.a.f_2;
import j.a.l0.n_2;

import java.util.List;

import l.f0.d.m_2;

/**
 * Decides whether a failed event update stops the chain, judged by the events stored before the
 * update began.
 */
final class ContinueWithStoredEvents<T, R> implements n_2<Throwable, f_2> {
    final List storedEvents;

    ContinueWithStoredEvents(List list) {
        this.storedEvents = list;
    }

    @Override // j.a.l0.n_2
    public final b apply(Throwable error) {
        m_2.b(error, "it");
        return RankingModuleV2.INSTANCE.continueIfAlreadyHasStoredEvents(this.storedEvents, error);
    }
}
