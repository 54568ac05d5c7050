/*
 * Builds a one-time status snapshot for the local player by combining the stored game with the
 * stored players, and derives counts from the result.
 */
package com.drabenex.preguntados.survival.v2.core.action.player

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException
import com.drabenex.preguntados.survival.v2.core.domain.Players
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository
import com.drabenex.preguntados.survival.v2.core.repository.PlayerRepository
import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService
import io.reactivex.rxjava3.kotlin.Maybes
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe

/**
 * A missing game fails with GameNotCreatedException; if the players repository is empty, zip
 * completes empty and toSingle fails with NoSuchElementException. The player id is fetched
 * separately for the score and for the alive check.
 */
class GetGameStatus(
    private val gameRepository: GameRepository,
    private val playersRepository: PlayerRepository,
    private val playerInfoService: PlayerInfoService
) {

    // Pairs the game with the players and maps both to a status response
    operator fun invoke(): Single<Response> =
        Maybes.zip(findGame(), playersRepository.find())
            .map { (game, players) ->
                Response(
                    score = players.findPlayerScore(playerInfoService.getPlayerId()),
                    isPlayerAlive = players.isPlayerAlive(playerInfoService.getPlayerId()),
                    players = players,
                    isGameFinished = game.isFinished,
                    correctAnswersCount = game.playerCorrectAnswersCount()
                )
            }
            .toSingle()

    private fun findGame() =
        gameRepository.find()
            .switchIfEmpty(Maybe.error(GameNotCreatedException()))

    data class Response(
        val isPlayerAlive: Boolean,
        val players: Players,
        val score: Int? = null,
        val isGameFinished: Boolean,
        val correctAnswersCount: Int
    ) {
        // Computed from players on each access rather than stored, so it always matches the list
        // held by this response.
        val totalPlayers: Int get() = players.total
        // Counts whatever allPlayersExceptForPlayerWithId returns for the given id, which the
        // caller supplies and which need not be the local player.
        fun opponentsCount(playerId: Long) = players.allPlayersExceptForPlayerWithId(playerId).size
    }
}
