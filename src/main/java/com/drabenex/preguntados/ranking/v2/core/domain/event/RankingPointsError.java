/*
 * Four error kinds: no ranking, ranking expired, no events, event not found.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event;

public enum RankingPointsError {
    NO_RANKING,
    RANKING_EXPIRED,
    NO_EVENTS,
    EVENT_NOT_FOUND
}
