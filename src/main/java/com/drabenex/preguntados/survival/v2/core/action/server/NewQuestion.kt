/*
 * Applies a question sent by the server to the stored game and tells listeners about it, as one
 * Completable that does nothing until it is subscribed. The game is loaded first, and a missing
 * game fails the chain with GameNotCreatedException. A finished game is left unchanged and only a
 * GAME_FINISHED event is sent. Otherwise the question is applied in memory and the game is saved,
 * and NEW_QUESTION is sent only after the save completes.
 */
package com.drabenex.preguntados.survival.v2.core.action.server

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException
import com.drabenex.preguntados.survival.v2.core.domain.Game
import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.core.domain.Question
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class NewQuestion(
    private val gameChangeEvents: GameChangeEvents,
    private val gameRepository: GameRepository
) {

    operator fun invoke(actionData: ActionData): Completable {
        return findGame()
            .flatMapCompletable { game ->
                when (game.isFinished) {
                    true -> gameFinishedCompletable()
                    false -> newQuestionSingle(
                        game,
                        actionData
                    )
                        .flatMapCompletable { saveGame(it) }
                        .andThen(newQuestionCompletable())
                }
            }
    }

    private fun findGame(): Maybe<Game> {
        // Turns an empty lookup into an error, because flatMapCompletable on an empty Maybe would
        // otherwise complete silently and look like success.
        return gameRepository.find()
            .switchIfEmpty(Maybe.error(GameNotCreatedException()))
    }

    private fun newQuestionSingle(game: Game, data: ActionData): Single<Game> {
        // fromCallable delays the mutation until subscription, and any exception from newQuestion
        // becomes an error of the chain instead of being thrown to the caller.
        return Single.fromCallable {
            game.newQuestion(data.newQuestion)
            game
        }
    }

    private fun saveGame(game: Game): Completable {
        return gameRepository.put(game)
    }

    private fun gameFinishedCompletable(): Completable {
        return Completable.fromCallable { gameChangeEvents.notify(GameChangeEvent.GAME_FINISHED) }
    }

    private fun newQuestionCompletable(): Completable {
        return Completable.fromAction { gameChangeEvents.notify(GameChangeEvent.NEW_QUESTION) }
    }

    interface ActionData {
        val newQuestion: Question
    }

}
