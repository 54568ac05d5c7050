/*
 * Publishes a new SeasonEndEvent through RankingEvents on every call, without checking here
 * whether the season has ended.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.v2.core.service.RankingEvents;

public final class ShowEndSeason {

    private final RankingEvents rankingEvents;

    public ShowEndSeason(RankingEvents rankingEvents) {
        this.rankingEvents = rankingEvents;
    }

    public final void invoke() {
        this.rankingEvents.notify(new SeasonEndEvent());
    }
}
