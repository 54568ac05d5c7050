/*
 * A RankingEvent with no data; its type alone signals that the season ended.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.event

class SeasonEndEvent : RankingEvent
