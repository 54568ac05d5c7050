/*
 * Holds a running match: its teams, current question, configuration and the player's latest
 * answer. savePlayerAnswer stores an answer, questionResult later attaches the correct id, and the
 * status and result queries read that stored answer. Calling useRightAnswer first makes the
 * matching result fill in a correct answer.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

import com.drabenex.preguntados.tugofwar.v1.core.clock.Clock
import com.drabenex.preguntados.time.Time

data class Game(
    val teams: Teams,
    var currentQuestion: Question,
    val configuration: Configuration
) {

    data class QuestionAnswer(val questionId: Long, val answerId: Long) {

        var correctAnswerId: Long? = null

        fun saveCorrectAnswer(correctAnswerId: Long) {
            this.correctAnswerId = correctAnswerId
        }

        /**
         * Stays ANSWERED until saveCorrectAnswer runs; with answerId 3, a correct id of 5 gives
         * INCORRECT and 3 gives CORRECT.
         */
        fun status(): AnswerStatus {
            val correctAnswer = correctAnswerId
            return when {
                correctAnswer == null -> AnswerStatus.ANSWERED
                answerId != correctAnswer -> AnswerStatus.INCORRECT
                else -> AnswerStatus.CORRECT
            }
        }
    }

    private var answer: QuestionAnswer? = null
    private var rightAnswer: RightAnswer? = null

    private fun isRightAnswer(result: NewQuestionResult): Boolean =
        rightAnswer?.questionId == result.questionId

    enum class AnswerStatus {
        CORRECT, INCORRECT, ANSWERED, NOT_ANSWERED
    }

    fun finishTime() = Time(configuration.finishTimeInMillis)

    val currentPlayerAnswer get() = answer

    val pointsConfiguration get() = configuration.points

    /**
     * Strictly after the finish time, so at exactly that instant the game is not yet finished.
     */
    fun isFinished(clock: Clock) =
        clock.now() > Time(configuration.finishTimeInMillis)

    fun lastAnswerStatus(): AnswerStatus = answer?.status() ?: AnswerStatus.NOT_ANSWERED

    fun lastQuestionResult(): QuestionResult? {
        val correctAnswerPlusOfferedAnswer = (answer)
        return correctAnswerPlusOfferedAnswer?.correctAnswerId?.let {
            QuestionResult(it, correctAnswerPlusOfferedAnswer.answerId)
        }
    }

    fun newQuestion(newQuestion: Question) {
        currentQuestion = newQuestion
    }

    /**
     * A result for the right-answer question first overwrites the stored answer with the correct
     * id; the correct id is saved only if the stored answer is for the result's question, so other
     * results leave it ANSWERED.
     */
    fun questionResult(newQuestionResult: NewQuestionResult) {
        if (isRightAnswer(newQuestionResult))
            answer = QuestionAnswer(
                questionId = newQuestionResult.questionId,
                answerId = newQuestionResult.correctAnswerId
            )

        answer?.apply {
            if (questionId == newQuestionResult.questionId) {
                saveCorrectAnswer(newQuestionResult.correctAnswerId)
            }
        }
    }

    /**
     * Answers for any question other than the current one are dropped; an accepted one replaces
     * the previous answer.
     */
    fun savePlayerAnswer(answer: QuestionAnswer) {
        if (answer.questionId == currentQuestion.id) {
            this.answer = answer
        }
    }

    fun useRightAnswer(questionId: Long) {
        rightAnswer = RightAnswer(questionId)
    }

    private data class RightAnswer(val questionId: Long)

    data class NewQuestionResult(
        val questionId: Long,
        val correctAnswerId: Long
    )

}
