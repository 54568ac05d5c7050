/*
 * Marker type shared by all events published through ranking channels.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.event;

public interface RankingEvent {
}
