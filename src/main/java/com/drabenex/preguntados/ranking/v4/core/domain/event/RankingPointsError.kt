/*
 * Four points errors, each tracked under its own lowercase reason key.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.event

enum class RankingPointsError {
    NO_RANKING,
    RANKING_EXPIRED,
    NO_EVENTS,
    EVENT_NOT_FOUND
}
