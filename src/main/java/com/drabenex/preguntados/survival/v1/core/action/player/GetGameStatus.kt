/*
 * Builds a one-shot snapshot of the survival game for the local player. It pairs the stored game
 * with the stored players and reads aliveness, the reward, the finished flag and the
 * correct-answer count from them. The player's own id comes from playerInfoService. A missing game
 * fails the Single with GameNotCreatedException.
 */
package com.drabenex.preguntados.survival.v1.core.action.player

import com.drabenex.preguntados.survival.v1.core.action.GameNotCreatedException
import com.drabenex.preguntados.survival.v1.core.domain.Game
import com.drabenex.preguntados.survival.v1.core.domain.Players
import com.drabenex.preguntados.survival.v1.core.domain.Reward
import com.drabenex.preguntados.survival.v1.core.repository.GameRepository
import com.drabenex.preguntados.survival.v1.core.repository.PlayerRepository
import com.drabenex.preguntados.survival.v1.core.service.PlayerInfoService

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.Maybes

class GetGameStatus(
    private val gameRepository: GameRepository,
    private val playersRepository: PlayerRepository,
    private val playerInfoService: PlayerInfoService
) {

    operator fun invoke(): Single<Response> =
        Maybes.zip(findGame(), playersRepository.find())
            .map { (game, players) ->
                Response(
                    isPlayerAlive = game.currentPlayerAnswer?.let { game.playerAnsweredOk() } ?: true,
                    players = players,
                    reward = players.findPlayerReward(playerInfoService.playerId),
                    isGameFinished = game.isFinished,
                    correctAnswersCount = game.playerCorrectAnswersCount()
                )
            }
            .toSingle()

    private fun findGame(): Maybe<Game> {
        return gameRepository.find()
            .switchIfEmpty(Maybe.error(GameNotCreatedException()))
    }

    data class Response(
        val isPlayerAlive: Boolean,
        val players: Players,
        val reward: Reward? = null,
        val isGameFinished: Boolean,
        val correctAnswersCount: Int
    )
}
