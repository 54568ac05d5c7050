/*
 * After a CLASSIC_GAME_WON event is notified, records its game id in the registry that
 * ClassicGameWonDuplicatedFilter consults to reject repeats of that game.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.event.after

import com.drabenex.preguntados.ranking.v4.core.domain.event.AfterNotifyAction
import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v4.core.service.ClassicGameWonEventsRegistry

class ClassicGameWonAfterNotifyAction(private val eventsRegistry: ClassicGameWonEventsRegistry) : AfterNotifyAction {

    override fun execute(event: RankingPointsEvent, payload: Map<String, String>) {
        if (event.name != "CLASSIC_GAME_WON") return
        // Nothing is saved when game_id is absent; a non-numeric value makes toLong throw
        // NumberFormatException.
        payload["game_id"]?.toLong()?.apply { eventsRegistry.saveGameWonEventEmitted(this) }
    }
}
