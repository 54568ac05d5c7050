package com.drabenex.preguntados.trivialive.core.action

import com.drabenex.preguntados.trivialive.core.service.GameService
import io.reactivex.Completable

/**
 * Sends the player's answer: by question id and answer index (the game screen), or as the answer's id in the current
 * round (the question screen).
 */
class AnswerQuestion(private val gameService: GameService) {
    operator fun invoke(questionId: Long, answerIndex: Int): Completable = gameService.answer(questionId, answerIndex)

    operator fun invoke(answerRequest: AnswerRequest): Completable = gameService.answer(answerRequest)
}

/** The player's answer to the current round, by the answer's id. */
data class AnswerRequest(val answerId: Int)
