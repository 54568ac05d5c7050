/*
 * A contract that decides whether a ranking points event with its payload is valid.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event;

import java.util.Map;

public interface EventsFilter {
    boolean isValid(final RankingPointsEvent event, final Map<String, String> payload);
}
