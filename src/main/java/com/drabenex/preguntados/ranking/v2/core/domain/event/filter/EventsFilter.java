package com.drabenex.preguntados.ranking.v2.core.domain.event.filter;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;

import java.util.Map;

/**
 * Returning false drops the event and returning true lets it through.
 */
public interface EventsFilter {

    boolean isValid(RankingPointsEvent event, Map<String, String> payload);
}
