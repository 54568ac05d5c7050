/*
 * Tracks a survival game as an ordered history of rounds, where every current-question query and
 * player action targets the latest round. Calls follow a cycle: newQuestion opens a round,
 * savePlayerAnswer, saveRightAnswerUse and saveQuestionResult fill it, and the next question may
 * only arrive once that round is resolved. Actions made before any round exists throw
 * CurrentQuestionNotFoundException, while finish only sets a flag.
 */
package com.drabenex.preguntados.survival.v2.core.domain

import survival.rounds.RoundHistory

class Game {

    private val rounds = RoundHistory()

    var isFinished: Boolean = false
        private set

    val currentRound: Round?
        get() = rounds.getLastRound()

    val currentCorrectAnswer: QuestionAnswer?
        get() = rounds.getLastRound()?.correctAnswer

    val currentPlayerAnswer: QuestionAnswer?
        get() = rounds.getLastRound()?.playerAnswer

    val currentQuestionStatistics: QuestionStatistics?
        get() = rounds.getLastRound()?.questionStatistics

    fun finish() {
        isFinished = true
    }

    fun newQuestion(question: Question) {
        // The first question always passes because there are no rounds yet; after that, a question
        // is rejected unless RoundHistory reports the latest round as resolved.
        if (rounds.hasRounds() && !rounds.isLastRoundResolved()) {
            throw InvalidQuestionReceivedException()
        }

        val roundNumber = rounds.getRoundCount() + 1
        rounds.addRound(Round(roundNumber, question))
    }

    fun playerAnsweredOk(): Boolean {
        return (rounds.getLastRound() ?: throw CurrentQuestionNotFoundException()).playerAnsweredOk()
    }

    fun playerCorrectAnswersCount(): Int {
        return rounds.countCorrectAnswers()
    }

    fun savePlayerAnswer(answerId: Long) {
        (rounds.getLastRound() ?: throw CurrentQuestionNotFoundException()).savePlayerAnswer(answerId)
    }

    fun saveQuestionResult(answerId: Long, statistics: QuestionStatistics? = null) {
        (rounds.getLastRound() ?: throw CurrentQuestionNotFoundException()).finish(answerId, statistics)
    }

    fun saveRightAnswerUse() {
        (rounds.getLastRound() ?: throw CurrentQuestionNotFoundException()).saveRightAnswerUse()
    }

    data class QuestionAnswer(
        val questionId: Long,
        val answerId: Long
    )

}
