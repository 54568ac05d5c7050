/*
 * Carries no data; ShowEndSeason sends one through RankingEvents at season end.
 */
package com.drabenex.preguntados.ranking.core.domain.event;

public final class SeasonEndEvent implements RankingEvent {


}
