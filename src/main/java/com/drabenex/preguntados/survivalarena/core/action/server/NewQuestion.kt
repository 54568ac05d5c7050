/*
 * Applies a new question from the server to the stored game and tells observers about it. invoke
 * loads the game and fails with GameNotCreatedException if none is stored. A finished game only
 * produces a GAME_FINISHED notification. An active game gets the question from ActionData, is
 * saved through GameSaver, and then triggers NEW_QUESTION. All work is deferred until the returned
 * Completable is subscribed.
 */
package com.drabenex.preguntados.survivalarena.core.action.server

import com.drabenex.preguntados.survivalarena.core.action.GameNotCreatedException
import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import com.drabenex.preguntados.survivalarena.core.domain.Question
import com.drabenex.preguntados.survivalarena.core.repository.GameRepository
import com.drabenex.preguntados.survivalarena.core.service.GameChangeEvents
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class NewQuestion(
    private val gameChangeEvents: GameChangeEvents,
    private val gameRepository: GameRepository
) {

    operator fun invoke(actionData: ActionData): Completable =
        findGameOrFail()
            .flatMapCompletable { game ->
                if (game.isFinished)
                    // A finished game is neither changed nor saved, and no NEW_QUESTION event is
                    // sent.
                    notifyGameFinishedAction()
                else
                    updateGameWithQuestion(game, actionData)
                        .flatMapCompletable(GameSaver(this))
                        .andThen(notifyNewQuestionAction())
            }

    private fun updateGameWithQuestion(game: Game, data: ActionData): Single<Game> =
        Single.fromCallable { applyNewQuestion(game, data) }

    private fun findGameOrFail(): Maybe<Game> =
        gameRepository.find()
            .switchIfEmpty(Maybe.error(GameNotCreatedException()))

    private fun saveGame(game: Game) =
        gameRepository.put(game)

    private fun applyNewQuestion(
        game: Game,
        data: ActionData
    ): Game {
        game.newQuestion(data.getNewQuestion())

        return game
    }

    private fun notifyGameFinishedAction() =
        Completable.fromCallable { notifyGameFinished() }

    private fun notifyNewQuestionAction() =
        Completable.fromAction(::notifyNewQuestion)

    private fun notifyGameFinished() {
        gameChangeEvents.notify(GameChangeEvent.GAME_FINISHED)
    }

    private fun notifyNewQuestion() {
        gameChangeEvents.notify(GameChangeEvent.NEW_QUESTION)
    }

    /**
     * Adapts saveGame to RxJava's Function for flatMapCompletable. As a nested class, it can call
     * the outer instance's private saveGame.
     */
    class GameSaver(private val question: NewQuestion) : Function<Game, CompletableSource> {

        override fun apply(game: Game): CompletableSource =
            question.saveGame(game)
    }

    /**
     * getNewQuestion is called inside fromCallable, so it runs only at subscription and only for
     * unfinished games.
     */
    interface ActionData {

        fun getNewQuestion(): Question
    }
}
