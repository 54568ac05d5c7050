/*
 * Store for a list of ranking points events, with read-all, put and clean operations.
 */
package com.drabenex.preguntados.ranking.v2.core.repository;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;

import java.util.List;

public interface RankingPointsEventsRepository {

    List<RankingPointsEvent> findAll();

    void put(List<RankingPointsEvent> rankingPointsEvents);

    void clean();
}
