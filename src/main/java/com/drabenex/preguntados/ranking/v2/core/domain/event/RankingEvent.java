/*
 * Marker interface with no methods, implemented by ranking event types such as SeasonEndEvent.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event;

public interface RankingEvent {
}
