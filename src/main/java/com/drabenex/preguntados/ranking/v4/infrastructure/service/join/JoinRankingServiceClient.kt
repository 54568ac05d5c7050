/*
 * Joins the current player to the ranking: each call reads the player id from SessionConfiguration
 * and passes it, with a fixed "2" argument, to RankingClient.joinRanking, returning that
 * Completable as is.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service.join

import com.drabenex.preguntados.ranking.v4.core.configuration.SessionConfiguration
import com.drabenex.preguntados.ranking.v4.core.service.JoinRankingService
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RankingClient
import io.reactivex.rxjava3.core.Completable

class JoinRankingServiceClient(
    private val client: RankingClient,
    private val sessionConfiguration: SessionConfiguration
) : JoinRankingService {

    override fun joinRanking(): Completable =
        client.joinRanking("2", sessionConfiguration.getPlayerId())

}
