/*
 * Loads the leagues and their tier rewards for the current player from RankingClient and converts
 * them into LeagueInfo objects. find passes the session's player id, lets only IOException and
 * TimeoutException go to the retry extension, then maps leagues, tiers and rewards through three
 * nested list extensions that each keep input order.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

import com.drabenex.preguntados.ranking.v4.core.configuration.SessionConfiguration
import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueInfo
import com.drabenex.preguntados.ranking.v4.core.domain.reward.Reward
import com.drabenex.preguntados.ranking.v4.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v4.core.repository.LeaguesRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.parse.LeagueMapper
import com.drabenex.preguntados.ranking.v4.infrastructure.service.LeaguesData
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RankingClient
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RewardData
import com.drabenex.preguntados.ranking.v4.infrastructure.service.TierRewardData
import com.drabenex.preguntados.rxextensions.retry
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.concurrent.TimeoutException

class ApiLeaguesRepository(
    private val client: RankingClient,
    private val sessionConfiguration: SessionConfiguration,
) : LeaguesRepository {

    override fun find(): Single<List<LeagueInfo>> {
        // Same request shape as the friends repository: the literal "2" plus the player id, with
        // mapping run only on a successful response.
        return client.findLeagues("2", sessionConfiguration.getPlayerId())
            .retry(shouldRetry(), RETRY_TIMES, DELAY_IN_SECONDS)
            .map { it.toLeagues() }
    }

    /**
     * Any throwable other than these two reaches the subscriber at once; mapping errors from the
     * later map step are never seen by this predicate.
     */
    private fun shouldRetry(): (Throwable) -> Boolean = { throwable ->
        throwable is IOException || throwable is TimeoutException
    }

    /**
     * League names go through LeagueMapper, so an unknown name becomes GENIUS_3 instead of failing
     * the Single.
     */
    private fun LeaguesData.toLeagues() =
        leagues.map { LeagueInfo(LeagueMapper.toLeagueName(it.name), it.tierRewards.toTierRewards()) }

    private fun List<TierRewardData>.toTierRewards() =
        map { TierReward(it.tier, it.rewards.toRewards()) }

    /**
     * Copies type and amount for each reward; an empty list maps to an empty list.
     */
    private fun List<RewardData>.toRewards() = map { Reward(it.type, it.amount) }

    companion object {
        private const val RETRY_TIMES = 3L
        private const val DELAY_IN_SECONDS = 1L
    }
}
