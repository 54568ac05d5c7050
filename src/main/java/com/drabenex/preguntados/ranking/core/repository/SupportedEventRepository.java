package com.drabenex.preguntados.ranking.core.repository;

import com.drabenex.preguntados.ranking.core.domain.event.RankingEvent;

import java.util.List;

/**
 * The ranking events that the server supports; UpdateRankingEvents puts the fetched list and
 * NewEvent looks events up by name in it.
 */
public interface SupportedEventRepository {
    List<RankingEvent> findAll();

    void put(List<RankingEvent> supportedEvents);
}
