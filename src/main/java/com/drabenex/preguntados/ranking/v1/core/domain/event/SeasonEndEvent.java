/*
 * Stateless ranking event with no data, carried purely by type.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.event;

public final class SeasonEndEvent implements RankingEvent {
}
