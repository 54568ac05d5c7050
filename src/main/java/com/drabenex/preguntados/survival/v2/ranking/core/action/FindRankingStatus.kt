/*
 * Refreshes the locally cached ranking state from the ranking status service and emits the status
 * part of its response. Each response is stored as the new ranking and the new attempts, and it
 * sets the game clock. When a ranking was cached before, it also records how much the player's
 * score rose. If the service yields nothing or fails, the cached ranking and attempts are cleared.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action

import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Ranking
import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Score
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts
import com.drabenex.preguntados.survival.v2.ranking.core.repository.AttemptsRepository
import com.drabenex.preguntados.survival.v2.ranking.core.repository.PlayerScoreRepository
import com.drabenex.preguntados.survival.v2.ranking.core.repository.RankingRepository
import com.drabenex.preguntados.survival.v2.ranking.core.service.GameClock
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService

import io.reactivex.rxjava3.core.Maybe

import io.reactivex.rxjava3.functions.Function

class FindRankingStatus(
    private val rankingStatusService: RankingStatusService,
    private val rankingRepository: RankingRepository,
    private val attemptsRepository: AttemptsRepository,
    private val playerScoreRepository: PlayerScoreRepository,
    private val sessionConfiguration: SessionConfiguration,
    private val gameClock: GameClock

) {

    /**
     * Subscribers get the mapped status. An empty service result completes empty after the
     * repositories are cleaned, and an error is passed on after cleaning.
     */
    operator fun invoke(): Maybe<RankingStatus> =
        rankingStatusService.findRankingStatus()
            .flatMap { response ->
                val ranking = rankingRepository.find()
                val newRanking = Ranking(response.finishDate, response.tierRewards, response.players, response.seasonId)
                storeRanking(newRanking)
                // With no cached ranking, the score repository is left untouched.
                ranking?.let { updatePlayerScore(newRanking, it) }
                putAttempts(response.attempts)
                updateGameTime(response)
                Maybe.just(response)
            }
            .doOnComplete(::cleanRepositories)
            .doOnError { cleanRepositories() }
            .map(RankingStatusMapper)

    private fun updateGameTime(response: RankingStatusService.Response) {
        gameClock.setGameTime(response.serverTime)
    }

    private fun cleanRepositories() {
        rankingRepository.clean()
        attemptsRepository.clean()
    }

    /**
     * Any earlier gain is cleared first, so a player missing from either ranking, a drop or a tie
     * leaves no gain stored. Example: an old score of 120 and a new score of 150 store a gain of
     * 30.
     */
    private fun updatePlayerScore(newRanking: Ranking, oldRanking: Ranking) {
        playerScoreRepository.clean()
        val newScore = newRanking.findPlayerPosition(sessionConfiguration.getPlayerId())?.score
            ?: return
        val oldScore = oldRanking.findPlayerPosition(sessionConfiguration.getPlayerId())?.score
            ?: return
        if (oldScore >= newScore) return
        storeScoreGain(newScore - oldScore)
    }

    private fun storeRanking(ranking: Ranking) {
        rankingRepository.put(ranking)
    }

    private fun putAttempts(attempts: Attempts) {
        attemptsRepository.put(attempts)
    }

    /**
     * Only a positive gain is put into the repository.
     */
    private fun storeScoreGain(scoreGained: Score) {
        if (scoreGained.value > 0)
            playerScoreRepository.put(scoreGained)
    }

    private object RankingStatusMapper :
        Function<RankingStatusService.Response, RankingStatus> {
        override fun apply(t: RankingStatusService.Response): RankingStatus {
            return t.rankingStatus
        }

    }

}
