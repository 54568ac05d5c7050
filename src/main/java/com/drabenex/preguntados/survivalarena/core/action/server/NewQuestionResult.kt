/*
 * Applies one round's question result to the stored game as a single Rx chain. It loads the game,
 * records the correct answer and optional statistics on it, writes the players'
 * eliminated-this-round list, saves the game and finally runs the finished-position service. The
 * steps are joined with andThen, so each starts only after the previous one completes, and an
 * error at any step skips the rest.
 */
package com.drabenex.preguntados.survivalarena.core.action.server

import com.drabenex.preguntados.survivalarena.core.action.GameNotCreatedException
import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.domain.QuestionStatistics
import com.drabenex.preguntados.survivalarena.core.repository.GameRepository
import com.drabenex.preguntados.survivalarena.core.repository.PlayerRepository
import com.drabenex.preguntados.survivalarena.core.service.FinishedPositionService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class NewQuestionResult(private val gameRepository: GameRepository, private val playersRepository: PlayerRepository, private val finishedPositionService: FinishedPositionService) {

    data class ActionData(val correctAnswer: Long,
                          val eliminatedPosition: Int,
                          val eliminatedThisRound: List<Long>,
                          val isGameFinished: Boolean,
                          val questionStatistics: QuestionStatistics? = null)

    /**
     * The returned Completable fails with GameNotCreatedException when no game is stored.
     */
    operator fun invoke(actionData: ActionData): Completable {
        return findGame()
                .map { applyQuestionResult(it, actionData) }
                .flatMapCompletable { game -> updateEliminatedPlayers(actionData).andThen(game.saveGame()).andThen(finishPositionsAction(actionData)) }
    }

    private fun findGame(): Maybe<Game> {
        // An empty repository is turned into an error, so the chain fails instead of completing
        // without doing anything.
        return gameRepository.find().switchIfEmpty(Maybe.error(GameNotCreatedException()))
    }

    private fun finishPositionsAction(data: ActionData): Completable {
        return Completable.fromAction { finishedPositionService.execute(data.eliminatedPosition, data.eliminatedThisRound, data.isGameFinished) }
    }

    private fun updateEliminatedPlayers(actionData: ActionData): Completable {
        return playersRepository.find()
                .flatMapCompletable { players -> playersRepository.put(players.updateEliminatedThisRound(actionData.eliminatedThisRound)) }
    }

    private fun Game.saveGame(): Completable {
        // Wrapping put in defer delays the call until subscription, so the game is written only
        // after the players update has completed, not when the chain is built.
        return Completable.defer { gameRepository.put(this) }
    }

    private fun applyQuestionResult(game: Game, data: ActionData): Game {
        // Mutates the loaded game in place and hands back the same instance for saving.
        game.saveQuestionResult(data.correctAnswer, data.questionStatistics)
        return game
    }

}
