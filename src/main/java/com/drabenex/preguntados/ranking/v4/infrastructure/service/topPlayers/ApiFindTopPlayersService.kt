/*
 * Fetches a season's top players for a user from RankingClient, retrying on network-type failures;
 * the companion constants are the count and delay handed to the shared retry extension.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service.topPlayers

import com.drabenex.preguntados.ranking.v4.core.service.FindTopPlayersService
import com.drabenex.preguntados.ranking.v4.core.service.TopPlayersRankingResponse
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RankingClient
import com.drabenex.preguntados.rxextensions.retry
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.concurrent.TimeoutException

class ApiFindTopPlayersService(val rankingClient: RankingClient) : FindTopPlayersService {

    companion object {
        private const val DELAY_IN_SECONDS = 1L
        private const val RETRY_TIMES = 3L
    }

    /**
     * Wrapping the client in Single.just defers findTopPlayers into flatMapMaybe, so each
     * resubscription makes a new call; only IOException and TimeoutException match the retry
     * predicate.
     */
    override fun find(userId: Long, seasonId: Long): Maybe<TopPlayersRankingResponse> =
        Single.just(rankingClient)
            .flatMapMaybe { it.findTopPlayers("2", userId, seasonId) }
            .retry({ it is IOException || it is TimeoutException }, RETRY_TIMES, DELAY_IN_SECONDS)

}
