package com.drabenex.preguntados.classic.single.domain.action

import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import ht.u_2
import iu.a_2
import lt.q_2

class ObserveUpdatedMatches(private val eventBus: EventBus, private val classicTurnMetricsRepository: ClassicTurnMetricsRepository) {

    /**
     * Each call subscribes anew to the bus events.
     */
    operator fun invoke() = handleUpdatedMatches(eventBus.observe())

    private object MatchesUpdatedPredicate : q_2<EventBusEvent> {

        // Only events whose type is exactly "matches_updated" pass through.
        override fun test(event: EventBusEvent) = event.isMatchesUpdatedEvent()

        private fun EventBusEvent.isMatchesUpdatedEvent() = type == "matches_updated"
    }

    private fun handleUpdatedMatches(events: u_2<EventBusEvent>) = events
        .filter(MatchesUpdatedPredicate)
        .subscribeOn(a_2.a())
        .subscribe {
            // A missing list counts as empty, so either key may be absent.
            val expiredMatches = it.payload.getStringList("expired_matches") ?: emptyList()
            val opponentTurn = it.payload.getStringList("opponent_turn") ?: emptyList()
            // A match id found in both lists appears twice in the delete list.
            val matches = expiredMatches + opponentTurn
            // Every id must parse as a Long, or toLong throws. Nothing is deleted when both lists
            // are empty.
            if (matches.isNotEmpty()) classicTurnMetricsRepository.delete(matches.map { matchId -> matchId.toLong() })
        }
}
