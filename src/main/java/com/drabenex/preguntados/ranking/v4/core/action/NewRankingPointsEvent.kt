/*
 * Processes a named game event that can award ranking points. The event is looked up among the
 * supported events and must pass every filter. It is then either reported as a capped event, or
 * flagged for refresh, published, tracked and charged to the classic-game cap. With the
 * deferred-join toggle on, this runs unconditionally. Otherwise it needs a running ranking or the
 * flutter-collect toggle, and a missing or expired ranking is only tracked as an error. The cap is
 * read again from its repository at every use instead of being held.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.clock.ClockService
import com.drabenex.preguntados.ranking.v4.core.domain.Ranking
import com.drabenex.preguntados.ranking.v4.core.domain.event.AfterNotifyAction
import com.drabenex.preguntados.ranking.v4.core.domain.event.CappedEvent
import com.drabenex.preguntados.ranking.v4.core.domain.event.CappedEventType
import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsError
import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v4.core.domain.event.filter.EventsFilter
import com.drabenex.preguntados.ranking.v4.core.repository.ClassicGameCapRepository
import com.drabenex.preguntados.ranking.v4.core.repository.RankingPointsEventsRepository
import com.drabenex.preguntados.ranking.v4.core.repository.RankingRepository
import com.drabenex.preguntados.ranking.v4.core.service.RankingEvents
import com.drabenex.preguntados.ranking.v4.core.service.ToggleService
import com.drabenex.preguntados.ranking.v4.core.tracking.RankingAnalytics
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RefreshRankingService
import com.drabenex.preguntados.time.Time

class NewRankingPointsEvent(
    private val clockService: ClockService,
    private val rankingEvents: RankingEvents,
    private val rankingRepository: RankingRepository,
    private val supportedEventRepositoryRankingPoints: RankingPointsEventsRepository,
    private val classicGameCapRepository: ClassicGameCapRepository,
    private val refreshRankingService: RefreshRankingService,
    private val eventsFilters: List<EventsFilter>,
    private val afterNotifyActions: List<AfterNotifyAction>,
    private val rankingAnalytics: RankingAnalytics,
    private val toggleService: ToggleService
) {

    /**
     * An unknown name or a filter rejection ends processing here. Only the lookup outcome is
     * tracked, by findEventByName.
     */
    operator fun invoke(eventName: String, eventPayload: Map<String, String> = emptyMap()) {
        if (toggleService.isEnabled("is_ranking_deferred_join_enabled")) {
            findEventByName(eventName)
                ?.takeIf { it.passesFilters(eventPayload) }
                ?.let { event ->
                    if (event.isCapReached(eventPayload)) {
                        // isCapReached is true only when find() returned a cap, which the !! calls
                        // rely on. Used-up attempts are reported as the max-wins limit; otherwise
                        // the crowns fell short and the minimum is reported. For example, crowns
                        // "2" with minCrownsNeeded 3 and attempts left gives
                        // CLASSIC_GAME_MIN_CROWNS with 3.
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
                        // Only uncapped events reach this branch. The ranking is flagged for
                        // refresh before the event is published and tracked, and a classic game
                        // win then reduces the cap's attempts.
                        refreshRankingService.markAsNeedToRefresh()
                        rankingEvents.notify(event)
                        rankingAnalytics.trackNewRankingPointsEvent(event)
                        event.reduceCapAttempts()
                    }

                    // Runs for every event that passed the filters, capped or not, after its
                    // notification.
                    afterNotifyActions.forEach { action ->
                        action.execute(event, eventPayload)
                    }
                }
        } else {
            val ranking = rankingRepository.find()
            when {
                // A ranking before its finish date, or the flutter-collect toggle, lets the event
                // through with the same handling as the deferred-join branch. So with that toggle
                // on, even a missing or expired ranking accepts points.
                ranking.isRunning() || toggleService.isEnabled("is_flutter_collect_ranking_enabled") -> {
                    findEventByName(eventName)
                        ?.takeIf { it.passesFilters(eventPayload) }
                        ?.let { event ->
                            if (event.isCapReached(eventPayload)) {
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
                                refreshRankingService.markAsNeedToRefresh()
                                rankingEvents.notify(event)
                                rankingAnalytics.trackNewRankingPointsEvent(event)
                                event.reduceCapAttempts()
                            }

                            afterNotifyActions.forEach { action ->
                                action.execute(event, eventPayload)
                            }
                        }
                }

                // A stored ranking that reaches here is past its finish date, and the
                // flutter-collect toggle is off.
                ranking != null -> {
                    rankingAnalytics.trackShowInfoPointsError(RankingPointsError.RANKING_EXPIRED)
                }

                else -> {
                    rankingAnalytics.trackShowInfoPointsError(RankingPointsError.NO_RANKING)
                }
            }
        }
    }

    private fun Ranking?.isRunning(): Boolean {
        return this != null && this.isBeforeFinishDate()
    }

    /**
     * The comparison is strict: at the exact finish time the ranking already counts as not
     * running.
     */
    private fun Ranking.isBeforeFinishDate(): Boolean = currentTime() < this.finishDate

    private fun currentTime(): Time = clockService.clock.now()

    /**
     * Every filter must accept the event with its payload; an empty filter list accepts every
     * event.
     */
    private fun RankingPointsEvent.passesFilters(eventPayload: Map<String, String>): Boolean {
        return eventsFilters.all { it.isValid(this, eventPayload) }
    }

    private fun RankingPointsEvent.isClassicGameWon(): Boolean =
        this.name == "CLASSIC_GAME_WON"

    /**
     * Only CLASSIC_GAME_WON events touch the cap, and nothing happens when no cap is stored.
     */
    private fun RankingPointsEvent.reduceCapAttempts() {
        if (isClassicGameWon()) {
            classicGameCapRepository.find()?.reduceAttempts()
        }
    }

    /**
     * Only classic game wins with a stored cap can be capped. With a crowns entry, either used-up
     * attempts or crowns below minCrownsNeeded cap the event; without one, only used-up attempts
     * do. A crowns value that is not an integer makes toInt throw NumberFormatException.
     */
    private fun RankingPointsEvent.isCapReached(eventPayload: Map<String, String>): Boolean {
        if (!isClassicGameWon()) return false

        val capping = classicGameCapRepository.find() ?: return false

        return eventPayload["crowns"]?.let {
            capping.hasConsumedAllAttempts() || it.toInt() < capping.minCrownsNeeded
        } ?: run {
            classicGameCapRepository.find()?.hasConsumedAllAttempts() ?: false
        }
    }

    /**
     * Returns the first supported event whose name matches exactly, so later duplicates are
     * ignored. The outcome goes through checkEventsFound before it is returned.
     */
    private fun findEventByName(eventName: String): RankingPointsEvent? {
        with(supportedEventRepositoryRankingPoints.findAll()) {
            return find { it.name == eventName }
                .also { checkEventsFound(this, it) }
        }
    }

    private fun checkEventsFound(
        supportedEvents: List<RankingPointsEvent>,
        event: RankingPointsEvent?
    ) {
        // An empty supported list is tracked as NO_EVENTS, and a non-empty list without a match as
        // EVENT_NOT_FOUND. A match is not tracked.
        when {
            supportedEvents.isEmpty() -> trackNoEvents()
            supportedEvents.isNotEmpty() && event == null -> trackEventNotFound()
        }
    }

    private fun trackEventNotFound() =
        rankingAnalytics.trackShowInfoPointsError(RankingPointsError.EVENT_NOT_FOUND)

    private fun trackNoEvents() =
        rankingAnalytics.trackShowInfoPointsError(RankingPointsError.NO_EVENTS)
}
