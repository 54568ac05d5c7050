/*
 * Marker interface with no members; SeasonEndEvent implements it.
 */
package com.drabenex.preguntados.ranking.core.domain.event;

public interface RankingEvent {
}
