/*
 * Records the player's answer on the stored game, saves the game, and then sends that answer;
 * fails with GameNotCreatedException when no game is stored.
 */
package com.drabenex.preguntados.survival.v2.core.action.player

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException
import com.drabenex.preguntados.survival.v2.core.domain.Game
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository
import com.drabenex.preguntados.survival.v2.core.service.SendAnswerService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe

class AnswerQuestion(
    private val gameRepository: GameRepository,
    private val sendAnswerService: SendAnswerService
) {

    /**
     * The save runs before the send, so a failed put stops the answer from going out; for
     * ActionData(answerId = 3) the game records 3, is stored, then its current answer is sent.
     */
    operator fun invoke(actionData: ActionData): Completable =
        findGame()
            .map { game -> savePlayerAnswer(game, actionData) }
            .flatMapSingle { game -> saveGame(game) }
            .flatMapCompletable { game -> sendAnswer(game) }

    private fun findGame(): Maybe<Game> =
        gameRepository.find()
            .switchIfEmpty(Maybe.error(GameNotCreatedException()))

    private fun savePlayerAnswer(game: Game, data: ActionData) =
        game.apply {
            savePlayerAnswer(data.answerId)
        }

    private fun saveGame(game: Game) =
        gameRepository.put(game).andThen(Single.just(game))

    /**
     * Relies on savePlayerAnswer having set currentPlayerAnswer; inside the mapper, a null here
     * becomes an error of the returned Completable.
     */
    private fun sendAnswer(game: Game) = sendAnswerService.send(game.currentPlayerAnswer!!)

    data class ActionData(val answerId: Long)
}
