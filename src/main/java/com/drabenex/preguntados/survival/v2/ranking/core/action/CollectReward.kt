/*
 * Collects the player's ranking reward through the status service, then credits each reward
 * locally through the economy service. Local crediting runs only after the remote collect
 * completes, so a remote failure credits nothing.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action

import com.drabenex.preguntados.survival.v2.core.domain.Reward
import com.drabenex.preguntados.survival.v2.core.service.EconomyService
import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerNotInTheRankingException
import com.drabenex.preguntados.survival.v2.ranking.core.repository.RankingRepository
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService
import io.reactivex.rxjava3.core.Completable

class CollectReward(
    private val rankingStatusService: RankingStatusService,
    private val rankingRepository: RankingRepository,
    private val playerInfoService: PlayerInfoService,
    private val economyService: EconomyService
) {

    /**
     * The status service collects first, and local crediting is chained after it with andThen.
     */
    operator fun invoke(): Completable = rankingStatusService
        .collectReward()
        .andThen(Completable.fromAction {
            accreditPlayerReward()
        })

    private fun accreditPlayerReward() {
        // If there is no stored ranking or the player has no entry in it, the Completable errors
        // after the remote collect has already succeeded.
        val rewards = findPlayerRewards() ?: throw PlayerNotInTheRankingException()
        accreditRewards(rewards)
    }

    private fun accreditRewards(rewards: List<Reward>) {
        // An empty list credits nothing and still completes. Credits are made one by one, so an
        // error stops the ones after it.
        rewards.forEach { economyService.accredit(it) }
    }

    private fun findPlayerRewards(): List<Reward>? {
        // Each step may yield null, so any missing link ends as null and not as an empty list.
        return rankingRepository.find()?.findRewardForPlayer(playerInfoService.getPlayerId())?.rewards
    }

}
