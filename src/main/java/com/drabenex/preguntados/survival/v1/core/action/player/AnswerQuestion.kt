/*
 * Records the player's chosen answer on the stored survival game, stores the game again and then
 * sends the answer, all as one Completable. The steps run in a fixed order: find,
 * savePlayerAnswer, put, send. The answer is therefore stored before it is sent. If no game is
 * stored, the chain fails with GameNotCreatedException and nothing is saved or sent.
 */
package com.drabenex.preguntados.survival.v1.core.action.player

import com.drabenex.preguntados.survival.v1.core.action.GameNotCreatedException
import com.drabenex.preguntados.survival.v1.core.domain.Game
import com.drabenex.preguntados.survival.v1.core.repository.GameRepository
import com.drabenex.preguntados.survival.v1.core.service.SendAnswerService

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class AnswerQuestion(
    private val gameRepository: GameRepository,
    private val sendAnswerService: SendAnswerService
) {

    operator fun invoke(actionData: ActionData): Completable {
        return findGame()
            .map { saveAnswer(it, actionData) }
            .flatMapSingle { saveGame(it) }
            .flatMapCompletable { sendAnswer(it) }
    }

    private fun saveAnswer(game: Game, actionData: ActionData): Game {
        game.savePlayerAnswer(actionData.answerId)
        return game
    }

    private fun saveGame(game: Game): Single<Game> {
        return gameRepository.put(game)
            .andThen(Single.just(game))
    }

    private fun findGame(): Maybe<Game> {
        return gameRepository.find()
            .switchIfEmpty(Maybe.error(GameNotCreatedException()))
    }

    private fun sendAnswer(game: Game): Completable {
        // A null currentPlayerAnswer throws here, and RxJava turns that into an error of the
        // returned Completable.
        return sendAnswerService.send(game.currentPlayerAnswer!!)
    }

    data class ActionData(val answerId: Long)
}
