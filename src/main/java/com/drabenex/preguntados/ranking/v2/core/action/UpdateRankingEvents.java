/*
 * Returns the events service's update Completable to the caller, who decides when to subscribe and
 * how to handle its errors.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.service.RankingEventsService;

import io.reactivex.Completable;

public final class UpdateRankingEvents {

    private final RankingEventsService rankingEvents;

    public UpdateRankingEvents(RankingEventsService rankingEvents) {
        this.rankingEvents = rankingEvents;
    }

    public final Completable invoke() {
        return this.rankingEvents.update();
    }
}
