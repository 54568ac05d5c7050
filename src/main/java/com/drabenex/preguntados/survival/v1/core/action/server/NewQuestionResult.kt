/*
 * Applies a server-sent question result to the stored game. It records the correct answer on the
 * current round, stores the new player sets, credits the local player's reward once play ends for
 * them, then finishes and saves the game and emits one change event. The steps run strictly one
 * after another inside a single Completable, so each step sees what the earlier ones did. Play
 * counts as over for this player when the server flags the game finished or when this player's id
 * is among the eliminated players.
 */
package com.drabenex.preguntados.survival.v1.core.action.server

import com.drabenex.preguntados.survival.v1.core.action.GameNotCreatedException
import com.drabenex.preguntados.survival.v1.core.domain.Game
import com.drabenex.preguntados.survival.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v1.core.domain.Players
import com.drabenex.preguntados.survival.v1.core.domain.QuestionStatistics
import com.drabenex.preguntados.survival.v1.core.domain.Reward
import com.drabenex.preguntados.survival.v1.core.repository.GameRepository
import com.drabenex.preguntados.survival.v1.core.repository.PlayerRepository
import com.drabenex.preguntados.survival.v1.core.service.EconomyService
import com.drabenex.preguntados.survival.v1.core.service.GameChangeEvents
import com.drabenex.preguntados.survival.v1.core.service.PlayerInfoService
import io.reactivex.Completable
import io.reactivex.Maybe

class NewQuestionResult(private val gameChangeEvents: GameChangeEvents,
                        private val gameRepository: GameRepository,
                        private val playersRepository: PlayerRepository,
                        private val playerInfoService: PlayerInfoService,
                        private val economyService: EconomyService) {

    /**
     * If no game is stored, the chain fails with GameNotCreatedException before the answer is
     * recorded or players are saved. A failure in any later step stops the steps after it.
     */
    operator fun invoke(actionData: ActionData): Completable {
        return findGame()
                .map { currentGame -> saveCorrectAnswer(currentGame, actionData) }
                .flatMapCompletable { game ->
                    savePlayers(actionData)
                            .andThen(accreditReward(actionData, game))
                            .andThen(notifyGameFinished(actionData, game))
                            .andThen(notifyQuestionResult(game))
                }
    }

    private fun accreditReward(actionData: ActionData, game: Game): Completable = Completable.fromAction {
        if (gameHasFinished(actionData)) {
            val reward = actionData.players.findPlayerReward(playerInfoService.getPlayerId())
            // No credit for a reward of zero or less, or for a player missing from both sets.
            if (reward != null && hasReward(reward)) {
                economyService.accredit(reward)
            }
        }
    }

    private fun notifyGameFinished(actionData: ActionData, game: Game): Completable = Completable.fromAction {
        if (gameHasFinished(actionData)) {
            game.finish()
        }
        // The game is saved whether or not it was finished, so the recorded correct answer is
        // persisted in both cases.
        saveGame(game)
    }

    private fun findGame(): Maybe<Game> =
            gameRepository.find().switchIfEmpty(Maybe.error(GameNotCreatedException()))

    private fun savePlayers(actionData: ActionData): Completable {
        return playersRepository.put(actionData.players)
    }

    private fun hasReward(reward: Reward?) = reward != null && reward.amount > 0

    private fun saveCorrectAnswer(game: Game, actionData: ActionData): Game {
        game.saveQuestionResult(actionData.correctAnswer, actionData.questionStatistics)
        return game
    }

    private fun notifyQuestionResult(game: Game): Completable {
        return Completable.fromAction {
            // This relies on notifyGameFinished running first, because isFinished is only set
            // there. For example, an eliminated player in a match that is still going gets
            // GAME_FINISHED instead of QUESTION_RESULT.
            gameChangeEvents.notify(if (game.isFinished) GameChangeEvent.GAME_FINISHED else GameChangeEvent.QUESTION_RESULT)
        }
    }

    private fun saveGame(game: Game) {
        // Blocks until the repository write completes, so the change event is sent only after the
        // game is stored. A failed write is thrown from the action and fails the Completable.
        gameRepository.put(game).blockingAwait()
    }

    private fun gameHasFinished(actionData: ActionData): Boolean {
        return actionData.isGameFinished || isCurrentPlayerEliminated(actionData)
    }

    private fun isCurrentPlayerEliminated(actionData: ActionData): Boolean {
        return actionData.players.eliminated.any { it.id == playerInfoService.getPlayerId() }
    }

    data class ActionData(val correctAnswer: Long,
                          val players: Players,
                          val isGameFinished: Boolean,
                          val questionStatistics: QuestionStatistics? = null)
}
