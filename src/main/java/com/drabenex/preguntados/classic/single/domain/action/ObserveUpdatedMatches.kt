/*
 * Listens on the EventBus for matches_updated events and deletes stored classic turn metrics for
 * every match that the payload lists as expired or as waiting on the opponent's turn. Each
 * invocation adds a new subscription and returns its Disposable, which the caller holds to stop
 * listening.
 */
package com.drabenex.preguntados.classic.single.domain.action

import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers

class ObserveUpdatedMatches(private val eventBus: EventBus, private val classicTurnMetricsRepository: ClassicTurnMetricsRepository) {

    operator fun invoke() = handleUpdatedMatches(eventBus.observe())

    private object MatchesUpdatedPredicate : Predicate<EventBusEvent> {

        override fun test(event: EventBusEvent) = event.isMatchesUpdatedEvent()

        private fun EventBusEvent.isMatchesUpdatedEvent() = type == "matches_updated"
    }

    private fun handleUpdatedMatches(events: Observable<EventBusEvent>) = events
        .filter(MatchesUpdatedPredicate)
        .subscribeOn(Schedulers.computation())
        .subscribe {
            // A missing list counts as empty, and the IDs arrive as strings that are parsed with
            // toLong. For example, expired ["5"] and opponent ["9"] delete metrics for matches 5
            // and 9.
            val expiredMatches = it.payload.getStringList("expired_matches") ?: emptyList()
            val opponentTurn = it.payload.getStringList("opponent_turn") ?: emptyList()
            val matches = expiredMatches + opponentTurn
            // The repository call is skipped when both lists are empty.
            if (matches.isNotEmpty()) classicTurnMetricsRepository.delete(matches.map { matchId -> matchId.toLong() })
        }
}
