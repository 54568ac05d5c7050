/*
 * Exposes the stream of one kind of ranking event, chosen by the type parameter, from a
 * RankingEvents source without transforming it.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.core.domain.event.RankingEvent;
import com.drabenex.preguntados.ranking.core.service.RankingEvents;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ObserveRankingEvent<T extends RankingEvent> {

    private final RankingEvents<T> rankingEvents;

    public final Observable<T> invoke() {
        // Each call returns the source's Observable unchanged.
        return this.rankingEvents.observe();
    }

    public ObserveRankingEvent(RankingEvents<T> rankingEvents) {
        Intrinsics.checkParameterIsNotNull(rankingEvents, "rankingEvents");
        this.rankingEvents = rankingEvents;
    }
}
