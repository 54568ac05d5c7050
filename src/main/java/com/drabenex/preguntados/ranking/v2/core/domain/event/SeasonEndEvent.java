/*
 * Ranking event with no fields; its type alone carries the meaning.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event;

public final class SeasonEndEvent implements RankingEvent {
}
