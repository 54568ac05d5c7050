/*
 * Records the player's answer for the current round: the chosen answer id is paired with the
 * current round number, sent for the current game, and then stored as the user's answer.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.Game
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.SelectedAnswer
import com.drabenex.preguntados.trivialive.v3.core.repository.RoundProgressRepository
import com.drabenex.preguntados.trivialive.v3.core.repository.UserAnswerRepository
import com.drabenex.preguntados.trivialive.v3.core.service.AnswerService
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository

import io.reactivex.Completable

class AnswerQuestion(private val userAnswerRepository: UserAnswerRepository,
                     private val roundProgressRepository: RoundProgressRepository,
                     private val answerService: AnswerService,
                     private val gameRepository: InMemoryGameRepository) {

    operator fun invoke(actionData: ActionData): Completable {
        // Example: selectedAnswerId 2 during round 5 gives SelectedAnswer(2, 5), which is both
        // sent and stored. Because of andThen, put runs only after the send completes, and an
        // error from the send skips storing and fails the returned Completable.
        return roundProgressRepository.findCurrent()
                .map(SelectedAnswerMapper(actionData))
                .flatMapCompletable { selectedAnswer ->
                    sendAnswer(selectedAnswer)
                            .andThen(userAnswerRepository.put(selectedAnswer))
                }
    }

    // A lost game completes without sending the answer.
    private fun sendAnswer(selectedAnswer: SelectedAnswer): Completable {
        // The game and its state are looked up again for each answer rather than held by this
        // class.
        return gameRepository.find()
                .flatMapCompletable { game ->
                    if (game.state == Game.State.LOST) {
                        Completable.complete()
                    } else {
                        answerService.send(game.gameId, selectedAnswer)
                    }
                }
    }

    /**
     * The id is passed unchanged into the SelectedAnswer, and no range check is made here.
     */
    data class ActionData(val selectedAnswerId: Int)

}
