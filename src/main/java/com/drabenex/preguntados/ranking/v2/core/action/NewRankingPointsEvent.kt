/*
 * Handles a named ranking-points event by looking the name up among supported events and applying
 * filters and the classic-game cap. It then notifies either a capped event or the event itself.
 * Nothing is notified unless a ranking is stored and the clock is before its finish date;
 * otherwise an expired or missing ranking is tracked as an error. After-notify actions run for
 * capped and uncapped events alike.
 */
package com.drabenex.preguntados.ranking.v2.core.action

import com.drabenex.preguntados.ranking.v2.clock.ClockService
import com.drabenex.preguntados.ranking.v2.core.domain.Ranking
import com.drabenex.preguntados.ranking.v2.core.domain.event.AfterNotifyAction
import com.drabenex.preguntados.ranking.v2.core.domain.event.CappedEvent
import com.drabenex.preguntados.ranking.v2.core.domain.event.CappedEventType
import com.drabenex.preguntados.ranking.v2.core.domain.event.Events
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsError
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v2.core.domain.event.filter.EventsFilter
import com.drabenex.preguntados.ranking.v2.core.repository.ClassicGameCapRepository
import com.drabenex.preguntados.ranking.v2.core.repository.RankingPointsEventsRepository
import com.drabenex.preguntados.ranking.v2.core.repository.RankingRepository
import com.drabenex.preguntados.ranking.v2.core.service.RankingEvents
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RefreshRankingService

class NewRankingPointsEvent(
    private val clockService: ClockService,
    private val rankingEvents: RankingEvents,
    private val rankingRepository: RankingRepository,
    private val supportedEventRepositoryRankingPoints: RankingPointsEventsRepository,
    private val classicGameCapRepository: ClassicGameCapRepository,
    private val refreshRankingService: RefreshRankingService,
    private val eventsFilters: List<EventsFilter>,
    private val afterNotifyActions: List<AfterNotifyAction>,
    private val rankingAnalytics: RankingAnalytics
) {

    operator fun invoke(eventName: String, eventPayload: Map<String, String> = emptyMap()) {
        val ranking = rankingRepository.find()

        if (isRankingValid(ranking)) {
            val event = findEventByName(eventName)
            // Unknown names yield null and are only tracked inside findEventByName, so they end
            // here with no notification.
            if (event != null && passesFilters(event, eventPayload)) {
                // When capped, used-up attempts take precedence over too few crowns in choosing
                // the reported cap type and its value.
                if (isCapReached(event, eventPayload)) {
                    // isCapReached returns true only after find() gave a non-null cap, which these
                    // !! calls rely on.
                    if (classicGameCapRepository.find()!!.hasConsumedAllAttempts()) {
                        rankingEvents.notify(
                            CappedEvent(
                                CappedEventType.CLASSIC_GAME_MAX_WINS,
                                classicGameCapRepository.find()!!.maxAttempts
                            )
                        )
                    } else {
                        rankingEvents.notify(
                            CappedEvent(
                                CappedEventType.CLASSIC_GAME_MIN_CROWNS,
                                classicGameCapRepository.find()!!.minCrownsNeeded
                            )
                        )
                    }
                } else {
                    // Only uncapped events mark the ranking for refresh. For classic wins, they
                    // also use up an attempt, so a capped win consumes none.
                    refreshRankingService.markAsNeedToRefresh()
                    rankingEvents.notify(event)
                    rankingAnalytics.trackNewRankingPointsEvent(event)
                    reduceClassicGameAttempts(event)
                }
                afterNotifyActions.forEach { it.execute(event, eventPayload) }
            }
        } else if (ranking != null) {
            // A ranking is stored, but its finish date is not after the current clock time.
            rankingAnalytics.trackShowInfoPointsError(RankingPointsError.RANKING_EXPIRED)
        } else {
            rankingAnalytics.trackShowInfoPointsError(RankingPointsError.NO_RANKING)
        }
    }

    private fun reduceClassicGameAttempts(event: RankingPointsEvent) {
        if (!isClassicGameWon(event)) return

        classicGameCapRepository.find()?.reduceAttempts()
    }

    /**
     * Only CLASSIC_GAME_WON can be capped, and only when a cap exists. With a crowns value, for
     * example minCrownsNeeded 3 and crowns "2", the event is capped even with attempts left.
     * Without one, only used-up attempts count. A non-numeric crowns value makes toInt() throw
     * NumberFormatException.
     */
    private fun isCapReached(
        event: RankingPointsEvent,
        eventPayload: Map<String, String>
    ): Boolean {
        if (!isClassicGameWon(event)) return false

        val classicGameCap = classicGameCapRepository.find() ?: return false
        val crowns = eventPayload["crowns"]

        if (crowns != null) {
            return classicGameCap.hasConsumedAllAttempts() ||
                crowns.toInt() < classicGameCap.minCrownsNeeded
        } else {
            return classicGameCapRepository.find()?.hasConsumedAllAttempts() ?: false
        }
    }

    private fun isClassicGameWon(event: RankingPointsEvent) =
        event.name == Events.CLASSIC_GAME_WON.name

    private fun passesFilters(
        event: RankingPointsEvent,
        eventPayload: Map<String, String>
    ): Boolean {
        // Passes when no filter rejects the event. With no filters it always passes.
        return eventsFilters.isEmpty() or
            eventsFilters.none { !it.isValid(event, eventPayload) }
    }

    private fun findEventByName(eventName: String): RankingPointsEvent? {
        val events = supportedEventRepositoryRankingPoints.findAll()
        val event = events.find { it.name == eventName }

        // Only records analytics, telling an empty supported list apart from a missing name. It
        // never throws.
        checkEventFound(events, event)
        return event
    }

    private fun isRankingValid(ranking: Ranking?) =
        ranking != null && isRankingActive(ranking)

    /**
     * Compares against the finish date as stored, which FindRankingStatus offsets by 5 seconds.
     */
    private fun isRankingActive(ranking: Ranking) = now() < ranking.finishDate

    private fun now() = clockService.getClock().now()

    private fun checkEventFound(
        events: List<RankingPointsEvent>,
        event: RankingPointsEvent?
    ) {
        if (events.isEmpty()) {
            trackNoEventsError()
        } else if (events.isNotEmpty() && event == null) {
            trackEventNotFoundError()
        }
    }

    private fun trackEventNotFoundError() {
        rankingAnalytics.trackShowInfoPointsError(RankingPointsError.EVENT_NOT_FOUND)
    }

    private fun trackNoEventsError() {
        rankingAnalytics.trackShowInfoPointsError(RankingPointsError.NO_EVENTS)
    }
}
