/*
 * Handles a named points event for the current ranking. It loads the ranking, drops the call once
 * the finish date has passed, looks the name up among supported events, runs every configured
 * filter on the payload, then notifies listeners and records analytics. Each stage short-circuits
 * on null, so a failed stage stops everything after it.
 */
package com.drabenex.preguntados.ranking.v1.core.action

import com.drabenex.preguntados.ranking.v1.clock.ClockService
import com.drabenex.preguntados.ranking.v1.core.domain.Ranking
import com.drabenex.preguntados.ranking.v1.core.domain.event.EventsFilter
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v1.core.repository.RankingPointsEventsRepository
import com.drabenex.preguntados.ranking.v1.core.repository.RankingRepository
import com.drabenex.preguntados.ranking.v1.core.service.RankingEvents
import com.drabenex.preguntados.ranking.v1.core.tracking.RankingAnalytics

class NewRankingPointsEvent(private val clockService: ClockService,
                            private val rankingEvents: RankingEvents<RankingPointsEvent>,
                            private val rankingRepository: RankingRepository,
                            private val supportedEventRepositoryRankingPoints: RankingPointsEventsRepository,
                            private val eventsFilters: List<EventsFilter>,
                            private val rankingAnalytics: RankingAnalytics) {

    /**
     * Notification runs before analytics tracking. If the ranking is missing or finished, the name
     * is unknown, or any filter rejects the event, neither of them runs.
     */
    fun invoke(eventName: String, eventPayload: Map<String, String> = mapOf()) {
        rankingRepository.find()?.takeIf { isRankingActive(it) }?.also {
            findEventByName(eventName)?.takeIf { eventMatchesWithFilters(it, eventPayload) }?.also {
                rankingEvents.notify(it)
                rankingAnalytics.trackNewRankingPointsEvent(it)
            }
        }
    }

    /**
     * With an empty filter list, all returns true, so any found event passes.
     */
    private fun eventMatchesWithFilters(event: RankingPointsEvent, eventPayload: Map<String, String>) =
        eventsFilters.all { it.isValid(event, eventPayload) }

    /**
     * Loads all supported events on each call and returns the first with an exactly equal name, or
     * null.
     */
    private fun findEventByName(name: String) =
        supportedEventRepositoryRankingPoints
            .findAll()
            .find { it.name == name }

    /**
     * Strict comparison, so a current time equal to the finish date already counts as inactive.
     */
    private fun isBeforeFinishDate(ranking: Ranking) =
        currentTime() < ranking.finishDate

    private fun currentTime() =
        clockService.getClock().now()

    private fun isRankingActive(ranking: Ranking) =
        ranking.takeIf(::isBeforeFinishDate) != null
}
