/*
 * Loads the ranking events the server supports, retrying transient failures, and converts them
 * into an EventsResponse of point events plus an optional classic game cap. Converting a cap also
 * pushes the server time into ConfigClockService, so a successful load updates the game clock.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.clock.infrastructure.ConfigClockService
import com.drabenex.preguntados.ranking.v4.core.configuration.SessionConfiguration
import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v4.core.domain.event.cap.ClassicGameCap
import com.drabenex.preguntados.ranking.v4.core.service.EventsResponse
import com.drabenex.preguntados.ranking.v4.core.service.SupportedRankingEventsService
import com.drabenex.preguntados.rxextensions.retry
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.concurrent.TimeoutException

class ApiSupportedRankingEventsService(
    private val rankingClient: RankingClient,
    private val sessionConfiguration: SessionConfiguration,
    private val clockService: ConfigClockService
) : SupportedRankingEventsService {

    /**
     * The retry sits before map, so only the network call is repeated and the clock is set once
     * per successful response.
     */
    override fun findSupportedRankingEvents(): Single<EventsResponse> =
        Single.just(rankingClient)
            .flatMap { it.findSupportedEvents("2", sessionConfiguration.getPlayerId()) }
            .retry(retryPredicate(), RETRY_TIMES, DELAY_IN_SECONDS)
            .map { EventsResponse(parseEvents(it), parseClassicGameCap(it)) }

    /**
     * Keeps the server's event order; an empty list yields no events.
     */
    fun parseEvents(it: EventsData) = it.events.map { RankingPointsEvent(it.name, it.points) }

    /**
     * Returns null when the response has no cap, leaving the clock untouched; otherwise the game
     * time is set before the cap is built.
     */
    fun parseClassicGameCap(data: EventsData): ClassicGameCap? {
        return data.classicGameCap?.let {
            val config = Time(data.classicGameCap!!.serverTimeInMillis)
            val expirationDate = Time(data.classicGameCap!!.expirationDate)
            applyGameTime(config)
            ClassicGameCap(it.attempts, it.remaining, expirationDate, it.minCrownsToGiveUp)
        }
    }

    fun retryPredicate(): (Throwable) -> Boolean = { it.isRetryableError() }

    /**
     * Any other error type is passed on without a retry.
     */
    private fun Throwable.isRetryableError() = (this is IOException || this is TimeoutException)

    fun applyGameTime(time: Time) {
        clockService.setGameTime(time)
    }

    companion object {
        private const val RETRY_TIMES = 3L
        private const val DELAY_IN_SECONDS = 1L
    }
}
