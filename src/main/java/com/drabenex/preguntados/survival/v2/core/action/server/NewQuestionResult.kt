/*
 * Applies a question's outcome to the stored game, saves the reported players, and emits either
 * GAME_FINISHED or QUESTION_RESULT. The game is loaded first, and a missing game fails with
 * GameNotCreatedException. Next the correct answer and the statistics are written into it in
 * memory. Then, strictly in this order through andThen, the players are saved, booster receipts
 * are tracked, the game may be finished and is then saved, and listeners are notified. The game
 * ends when the server flags it as finished or when the local player is among the eliminated
 * players.
 */
package com.drabenex.preguntados.survival.v2.core.action.server

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException
import com.drabenex.preguntados.survival.v2.core.domain.Game
import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.core.domain.Players
import com.drabenex.preguntados.survival.v2.core.domain.QuestionStatistics
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository
import com.drabenex.preguntados.survival.v2.core.repository.PlayerRepository
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents
import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService
import com.drabenex.preguntados.survival.v2.infrastructure.repository.BoosterReceivedTracker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class NewQuestionResult(
    private val gameChangeEvents: GameChangeEvents,
    private val gameRepository: GameRepository,
    private val playersRepository: PlayerRepository,
    private val playerInfoService: PlayerInfoService,
    private val boosterReceivedTracker: BoosterReceivedTracker
) {

    operator fun invoke(actionData: ActionData): Completable {
        // map mutates the loaded game synchronously, and every later step receives that same
        // instance.
        return findGame()
            .map { applyQuestionResult(it, actionData) }
            .flatMapCompletable { game ->
                savePlayers(actionData)
                    .andThen(boosterReceivedTracker.track(actionData.players))
                    .andThen(applyResultCompletable(actionData, game))
                    .andThen(notifyResultCompletable(game))
            }
    }

    private fun findGame(): Maybe<Game> {
        return gameRepository.find()
            .switchIfEmpty(Maybe.error(GameNotCreatedException()))
    }

    private fun applyQuestionResult(game: Game, data: ActionData): Game {
        game.saveQuestionResult(data.correctAnswer, data.questionStatistics)
        return game
    }

    private fun savePlayers(data: ActionData): Completable {
        return playersRepository.put(data.players)
    }

    private fun applyResultCompletable(data: ActionData, game: Game): Completable {
        return Completable.fromAction {
            if (shouldFinishGame(data)) {
                game.finish()
            }
            // Saved whether or not it was finished, so the stored game always holds the question
            // result. Because the blocking put runs inside fromAction, a save error fails this
            // step.
            saveGame(game)
        }
    }

    private fun notifyResultCompletable(game: Game): Completable {
        return Completable.fromAction {
            // Reads the flag set by finish() above, which has already run because of the andThen
            // order.
            if (game.isFinished)
                gameChangeEvents.notify(GameChangeEvent.GAME_FINISHED)
            else
                gameChangeEvents.notify(GameChangeEvent.QUESTION_RESULT)
        }
    }

    private fun shouldFinishGame(data: ActionData): Boolean =
        data.isGameFinished || isPlayerEliminated(data)

    private fun isPlayerEliminated(data: ActionData): Boolean {
        // Example: if the eliminated players have ids 5 and 9 and getPlayerId() returns 9, the
        // game finishes even when isGameFinished is false.
        return data.players.eliminated.any { it.id == playerInfoService.getPlayerId() }
    }

    private fun saveGame(game: Game) {
        gameRepository.put(game).blockingAwait()
    }

    data class ActionData(
        val correctAnswer: Long,
        val players: Players,
        val isGameFinished: Boolean,
        val questionStatistics: QuestionStatistics? = null
    )

}
