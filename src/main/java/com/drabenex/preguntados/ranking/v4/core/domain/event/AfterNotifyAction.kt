/*
 * Contract for a step run after a ranking points event is notified.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.event

interface AfterNotifyAction {

    fun execute(event: RankingPointsEvent, payload: Map<String, String>)
}
