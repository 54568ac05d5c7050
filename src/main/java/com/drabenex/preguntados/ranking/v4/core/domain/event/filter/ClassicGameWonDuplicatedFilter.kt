package com.drabenex.preguntados.ranking.v4.core.domain.event.filter

import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v4.core.service.ClassicGameWonEventsRegistry

/*
* Rejects classic game won events whose game was already emitted,
* so the same game does not assign points twice.
*/
class ClassicGameWonDuplicatedFilter(private val eventsRegistry: ClassicGameWonEventsRegistry) : EventsFilter {

    override fun isValid(event: RankingPointsEvent, payload: Map<String, String>): Boolean {
        if (event.name != "CLASSIC_GAME_WON") return true
        // A missing game_id rejects the event. A non-numeric one throws from toLong instead of
        // returning false.
        return payload["game_id"]?.toLong()?.let { !eventsRegistry.wasAlreadyEmitted(it) } ?: false
    }
}
