/*
 * Exposes the stream of ranking points events by delegating to RankingPointsEvents.observe.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.core.service.RankingPointsEvents;

import io.reactivex.Observable;

public final class ObserveRankingPointsEvent {
    private final RankingPointsEvents rankingPointsEvents;

    public ObserveRankingPointsEvent(RankingPointsEvents rankingPointsEvents) {
        this.rankingPointsEvents = rankingPointsEvents;
    }

    public final Observable<RankingPointsEvent> invoke() {
        return rankingPointsEvents.observe();
    }

}
