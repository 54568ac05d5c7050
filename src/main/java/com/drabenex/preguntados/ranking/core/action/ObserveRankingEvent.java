package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.core.domain.event.RankingEvent;
import com.drabenex.preguntados.ranking.core.service.RankingEvents;

import e.b.r;

import f.e0.d.m;

/**
 * Exposes the stream of one ranking event type, as provided by RankingEvents.
 */
public final class ObserveRankingEvent<T extends RankingEvent> {

    private final RankingEvents<T> rankingEvents;

    public final r<T> invoke() {
        return this.rankingEvents.observe();
    }

    public ObserveRankingEvent(RankingEvents<T> rankingEvents) {
        m.b(rankingEvents, "rankingEvents");
        this.rankingEvents = rankingEvents;
    }
}
