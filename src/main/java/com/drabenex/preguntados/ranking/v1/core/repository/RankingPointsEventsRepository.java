/*
 * Persistence contract for ranking points events: read the whole list, write a list, or clear
 * everything.
 */
package com.drabenex.preguntados.ranking.v1.core.repository;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;

import java.util.List;

public interface RankingPointsEventsRepository {

  List<RankingPointsEvent> findAll();

  void put(List<RankingPointsEvent> events);

  void clean();
}
