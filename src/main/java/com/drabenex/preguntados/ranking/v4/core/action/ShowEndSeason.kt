/*
 * Each call publishes a fresh season-end event to the ranking events service, with no other
 * effect.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.domain.event.SeasonEndEvent
import com.drabenex.preguntados.ranking.v4.core.service.RankingEvents

class ShowEndSeason(private val rankingEvents: RankingEvents) {

    operator fun invoke() {
        rankingEvents.notify(SeasonEndEvent())
    }
}
