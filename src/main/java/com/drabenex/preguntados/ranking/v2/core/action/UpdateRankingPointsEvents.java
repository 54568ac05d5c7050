/*
 * Use-case action that refreshes the ranking points events by returning the Completable from the
 * injected service unchanged, leaving subscription and threading to the caller.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.service.RankingPointsEventsService;

import io.reactivex.Completable;

public final class UpdateRankingPointsEvents {

    private final RankingPointsEventsService rankingPointsEvents;

    public UpdateRankingPointsEvents(RankingPointsEventsService rankingPointsEvents) {
        this.rankingPointsEvents = rankingPointsEvents;
    }

    public final Completable invoke() {
        return this.rankingPointsEvents.update();
    }
}
