/*
 * Store for the ranking-points event list. UpdateRankingPointsEvents writes to it with put inside
 * a deferred Completable, and findAll reads the events back.
 */
package com.drabenex.preguntados.ranking.core.repository;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;

import java.util.List;

public interface RankingPointsEventsRepository {
    void clean();

    List<RankingPointsEvent> findAll();

    void put(List<RankingPointsEvent> rankingPointsEvents);
}
