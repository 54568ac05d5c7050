/*
 * Tracks one game as a sequence of rounds, each holding a question, the player's answer and its
 * statistics. A caller adds a question with newQuestion, records answers and power-up use on the
 * current round, then closes it with saveQuestionResult before the next question is accepted.
 * Methods that act on the current round throw CurrentQuestionNotFoundException when there is none,
 * while the getters return null instead.
 */
package com.drabenex.preguntados.survivalarena.core.domain


import com.drabenex.preguntados.survivalarena.core.domain.exception.CurrentQuestionNotFoundException
import com.drabenex.preguntados.survivalarena.core.domain.exception.InvalidQuestionReceivedException

class Game {

    private val rounds = Rounds()
    var isFinished: Boolean = false
        private set

    fun saveQuestionResult(answerId: Long, questionStatistics: QuestionStatistics? = null) {
        rounds.current()?.apply {
            finish(answerId, questionStatistics)
        } ?: throw CurrentQuestionNotFoundException()
    }

    fun finish() {
        isFinished = true
    }

    fun getCurrentCorrectAnswer(): QuestionAnswer? = rounds.current()?.correctAnswer

    fun getCurrentPlayerAnswer(): QuestionAnswer? = rounds.current()?.playerAnswer

    fun getCurrentQuestionStatistics(): QuestionStatistics? = rounds.current()?.questionStatistics

    fun getCurrentRound() = rounds.current()

    fun newQuestion(question: Question) {
        // A question is rejected while the current round is still open; when there are no rounds
        // yet, it is accepted.
        if (rounds.hasCurrent() && !rounds.isCurrentFinished()) {
            throw InvalidQuestionReceivedException()
        }
        // Rounds are numbered one past count(), so if count() is 2, the new round is number 3.
        rounds.add(Round(rounds.count() + 1, question))
    }

    fun playerAnsweredOk(): Boolean = rounds.current()?.playerAnsweredOk() ?: throw CurrentQuestionNotFoundException()

    fun playerCorrectAnswersCount(): Int = rounds.correctCount()

    fun saveElixirConsume() =
        rounds.current()?.saveElixirUse() ?: throw CurrentQuestionNotFoundException()

    fun savePlayerAnswer(answerId: Long) =
        rounds.current()?.savePlayerAnswer(answerId) ?: throw CurrentQuestionNotFoundException()

    fun saveRightAnswerUse() =
        rounds.current()?.saveRightAnswerUse() ?: throw CurrentQuestionNotFoundException()

    data class QuestionAnswer(val questionId: Long, val answerId: Long)
}
