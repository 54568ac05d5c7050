/*
 * Decides whether a ranking-points event, together with its string payload, should count.
 * Implementations may record state as they decide.
 */
package com.drabenex.preguntados.ranking.core.domain.event;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;

import java.util.Map;

public interface EventsFilter {
    boolean isValid(RankingPointsEvent event, Map<String, String> payload);
}
