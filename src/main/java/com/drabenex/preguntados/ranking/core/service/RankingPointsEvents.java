/*
 * Defines a channel for ranking points events: notify pushes an event and observe streams them.
 */
package com.drabenex.preguntados.ranking.core.service;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;

import io.reactivex.Observable;

public interface RankingPointsEvents {
    void notify(RankingPointsEvent rankingPointsEvent);

    Observable<RankingPointsEvent> observe();
}
