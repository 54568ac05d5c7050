/*
 * Exposes the event stream for one RankingEvent subtype by returning the observable from the given
 * RankingEvents unchanged. It is generic over the event type, so the same class serves every
 * RankingEvents<T> it is built with.
 */
package com.drabenex.preguntados.ranking.v1.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingEvent;
import com.drabenex.preguntados.ranking.v1.core.service.RankingEvents;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ObserveRankingEvent<T extends RankingEvent> {
    private final RankingEvents<T> rankingEvents;

    public ObserveRankingEvent(RankingEvents<T> rankingEvents) {
        Intrinsics.checkParameterIsNotNull(rankingEvents, "rankingEvents");
        this.rankingEvents = rankingEvents;
    }

    public final Observable<T> invoke() {
        return rankingEvents.observe();
    }
}
