/*
 * Fetches the player's ranking status and collects the ranking reward through the ranking client.
 * Status data is parsed with RankingDataParser. Reward claims go out as identified requests that
 * are retried on I/O failure.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.core.configuration.SessionConfiguration
import com.drabenex.preguntados.ranking.v4.core.service.RankingStatusService
import com.drabenex.preguntados.ranking.v4.infrastructure.parse.RankingDataParser
import com.drabenex.preguntados.rxextensions.idempotence.ApiRequestFactory
import com.drabenex.preguntados.rxextensions.idempotence.retryIfIOException
import com.drabenex.preguntados.rxextensions.idempotence.withApiRequestIdentifier
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe

class ApiRankingStatusService(
    private val rankingClient: RankingClient,
    private val sessionConfiguration: SessionConfiguration,
    private val rankingDataParser: RankingDataParser
) : RankingStatusService {

    private val requestFactory = ApiRequestFactory()

    /**
     * Wrapping the client in Single.just defers findRanking and the player id lookup until
     * subscription. An empty Maybe skips parsing and completes empty.
     */
    override fun findRankingStatus(): Maybe<RankingStatusService.Response> =
        Single.just(rankingClient)
            .flatMapMaybe { it.findRanking("2", sessionConfiguration.getPlayerId()) }
            .map { rankingDataParser.parse(it) }

    override fun collectReward(): Completable {
        val request = requestFactory.createRequest(COLLECT_REWARD_REFERRAL)
        // Unlike the status lookup, the player id and request id are taken as soon as this method
        // runs. The id sent is that of the same request later attached by
        // withApiRequestIdentifier.
        return rankingClient.collectReward("2", request.id, sessionConfiguration.getPlayerId())
            .retryIfIOException(RETRY_TIMES, DELAY_IN_SECONDS)
            .withApiRequestIdentifier(request)
    }

    companion object {
        const val COLLECT_REWARD_REFERRAL = "RANKING_COLLECT_REWARD_"
        private const val RETRY_TIMES = 3L
        private const val DELAY_IN_SECONDS = 1L
    }
}
