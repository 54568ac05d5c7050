/*
 * Tracks one survival match as a sequence of rounds, each holding a question, the player's answer,
 * the correct answer and optional statistics. newQuestion opens a round, and every answer or
 * result method then acts on the latest round, throwing CurrentQuestionNotFoundException when
 * there is none. Once finish sets the finished flag, nothing in this class clears it.
 */
package com.drabenex.preguntados.survival.v1.core.domain

class Game {

    private val rounds = Rounds()
    var isFinished: Boolean = false
        private set

    fun finish() {
        isFinished = true
    }

    /**
     * These getters return null before the first question instead of throwing.
     */
    val currentCorrectAnswer: QuestionAnswer?
        get() {
            val currentRound = rounds.currentQuestion()
            return currentRound?.correctAnswer()
        }

    val currentPlayerAnswer: QuestionAnswer?
        get() {
            val currentRound = rounds.currentQuestion()
            return currentRound?.playerAnswer()
        }

    val currentQuestion: Question?
        get() {
            val currentRound = rounds.currentQuestion()
            return currentRound?.question()
        }

    val currentQuestionStatistics: QuestionStatistics?
        get() {
            val currentRound = rounds.currentQuestion()
            return currentRound?.statistics()
        }

    fun newQuestion(question: Question) {
        // A new question is rejected while the latest round still reports itself unanswered. The
        // first question is always accepted because no round exists yet.
        if (rounds.hasCurrentQuestion() && !rounds.isCurrentQuestionAnswered()) {
            throw InvalidQuestionReceivedException()
        }
        rounds.addQuestion(Round(question))
    }

    fun playerAnsweredOk(): Boolean {
        val currentQuestion = rounds.currentQuestion() ?: throw CurrentQuestionNotFoundException()
        return currentQuestion.isPlayerAnsweredOk()
    }

    fun playerCorrectAnswersCount(): Int {
        return rounds.correctAnswersCount()
    }

    fun savePlayerAnswer(questionId: Long) {
        val currentQuestion = rounds.currentQuestion() ?: throw CurrentQuestionNotFoundException()
        currentQuestion.setPlayerAnswer(questionId)
    }

    fun saveQuestionResult(questionId: Long, questionStatistics: QuestionStatistics? = null) {
        val currentQuestion = rounds.currentQuestion() ?: throw CurrentQuestionNotFoundException()
        currentQuestion.setQuestionResult(questionId, questionStatistics)
    }

    fun saveRightAnswerUse() {
        val currentQuestion = rounds.currentQuestion() ?: throw CurrentQuestionNotFoundException()
        currentQuestion.useRightAnswer()
    }

    data class QuestionAnswer(val questionId: Long, val answerId: Long)
}
