/*
 * Contract deciding whether a points event with its payload counts.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.event;

import java.util.Map;

public interface EventsFilter {

  boolean isValid(RankingPointsEvent event, Map<String, String> payload);
}
