/*
 * Builds a one-shot snapshot of the current game from the local player's point of view. The stored
 * game and the stored players are fetched as Maybes and zipped, so a Response is built only when
 * both are present. The local player's id from PlayerInfoService selects their alive flag and
 * score. A missing game surfaces as GameNotCreatedException.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.action.GameNotCreatedException
import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.domain.Players
import com.drabenex.preguntados.survivalarena.core.repository.GameRepository
import com.drabenex.preguntados.survivalarena.core.repository.PlayerRepository
import com.drabenex.preguntados.survivalarena.core.service.PlayerInfoService

import io.reactivex.rxjava3.kotlin.Maybes

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe

class GetGameStatus(private val gameRepository: GameRepository,
                    private val playersRepository: PlayerRepository,
                    private val playerInfoService: PlayerInfoService) {

    /**
     * Turns an empty game lookup into a GameNotCreatedException error, so callers get a failure
     * rather than a silent empty result.
     */
    fun findGame(): Maybe<Game> =
        gameRepository.find().switchIfEmpty(Maybe.error(GameNotCreatedException()))

    /**
     * If the players lookup is empty, the zip completes empty and toSingle signals
     * NoSuchElementException.
     */
    operator fun invoke(): Single<Response> =
        Maybes.zip(findGame(), playersRepository.find())
                .map {
                    val game = it.first
                    val players = it.second
                    val score = players.findPlayerScore(playerInfoService.playerId)
                    Response(players.isPlayerAlive(playerInfoService.playerId),
                            players,
                            score,
                            isGameFinished = game.isFinished,
                            correctAnswersCount = game.playerCorrectAnswersCount())
                }.toSingle()

    data class Response(val isPlayerAlive: Boolean,
                        val players: Players,
                        val score: Int? = null,
                        val isGameFinished: Boolean,
                        val correctAnswersCount: Int) {

        fun getTotalPlayers() = players.getTotal()

        fun opponentsCount(playerId: Long) = players.allPlayersExceptForPlayerWithId(playerId).size
    }
}
