/*
 * Spends one right-answer item on the current question as a deferred Completable, so nothing runs
 * until it is subscribed. On subscription the game is loaded, the answer is sent, the game is
 * marked and stored, one item is discounted and the use is tracked, in that order. The send is
 * subscribed without handlers, so its outcome is not awaited or reported here, while an exception
 * from any other step fails the Completable.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player

import com.drabenex.preguntados.tugofwar.v1.core.domain.Game
import com.drabenex.preguntados.tugofwar.v1.core.exception.GameNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.repository.EconomyService
import com.drabenex.preguntados.tugofwar.v1.core.repository.GameRepository
import com.drabenex.preguntados.tugofwar.v1.core.service.SendAnswerService
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import io.reactivex.rxjava3.core.Completable

class UseRightAnswer(
    private val gameRepository: GameRepository,
    private val sendAnswerService: SendAnswerService,
    private val analytics: Analytics,
    private val economyService: EconomyService
) {

    operator fun invoke(): Completable =
        Completable.fromAction { runRightAnswerFlow() }

    /**
     * findGame must run first: a missing game throws GameNotCreatedException before anything is
     * sent, saved or discounted.
     */
    private fun runRightAnswerFlow() {
        val game = findGame()
        sendRightAnswer(game)
        saveRightAnswer(game)
        discountRightAnswer()
        trackRightAnswer()
    }

    private fun findGame() = gameRepository.find() ?: throw GameNotCreatedException()

    // Sends the answer in the background; the returned disposable is not kept
    private fun sendRightAnswer(game: Game) = sendAnswerService
        .sendRightAnswer(game.currentQuestionId())
        .subscribe()

    private fun Game.currentQuestionId() = currentQuestion.id

    /**
     * Marks the question on the loaded game, then writes it back so later repository reads see the
     * change.
     */
    private fun saveRightAnswer(game: Game) {
        game.useRightAnswer(game.currentQuestionId())
        gameRepository.put(game)
    }

    private fun discountRightAnswer() {
        economyService.discountOneRightAnswer()
    }

    private fun trackRightAnswer() {
        analytics.trackRightAnswer()
    }
}
