/*
 * Returns the RankingEvents Observable as it is, so what it emits and when depends entirely on
 * that service.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingEvent;
import com.drabenex.preguntados.ranking.v2.core.service.RankingEvents;

import io.reactivex.Observable;

public final class ObserveRankingEvent {

    private final RankingEvents rankingEvents;

    public ObserveRankingEvent(RankingEvents rankingEvents) {
        this.rankingEvents = rankingEvents;
    }

    public final Observable<RankingEvent> invoke() {
        return rankingEvents.observe();
    }
}
