/*
 * Tracks a timed match: the current question, one stored answer, and the finish time from
 * Configuration. A caller sets the question with newQuestion and records an answer with
 * savePlayerAnswer. It then reports the correct option through questionResult. Only after that
 * step can lastAnswerStatus give CORRECT or INCORRECT and lastQuestionResult give a value; before
 * it they give ANSWERED and null.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

import com.drabenex.preguntados.teamrush.v1.core.clock.Clock
import org.joda.time.DateTime

data class Game(val teams: Teams, var currentQuestion: Question, private val configuration: Configuration) {

    private var answer: QuestionAnswer? = null

    val currentPlayerAnswer: QuestionAnswer?
        get() = answer

    fun getPointsConfiguration(): Points {
        return configuration.points
    }

    fun finishTime(): DateTime {
        return DateTime(configuration.finishTimeInMillis)
    }

    fun isFinished(clock: Clock): Boolean {
        // The comparison is strict, so at exactly the finish instant the game is not yet finished.
        return clock.now() > DateTime(configuration.finishTimeInMillis)
    }

    fun lastAnswerStatus(): AnswerStatus {
        return this.answer?.status() ?: AnswerStatus.NOT_ANSWERED
    }

    fun lastQuestionResult(): QuestionResult? {
        return answer
                ?.let { answer -> answer
                        .correctAnswerId
                        ?.let { correctAnswerId -> QuestionResult(correctAnswerId, answer.answerId) } }
    }

    fun newQuestion(newQuestion: Question) {
        this.currentQuestion = newQuestion
    }

    fun questionResult(newQuestionResult: NewQuestionResult) {
        this.answer?.let {
            // A result for any other question is ignored, so a stale result cannot grade the
            // stored answer.
            if (it.questionId == newQuestionResult.questionId) {
                it.saveCorrectAnswer(newQuestionResult.correctAnswerId)
            }
        }
    }

    fun savePlayerAnswer(answer: QuestionAnswer) {
        // An answer to a question other than the current one is dropped, and the previous answer
        // stays stored.
        if (answer.questionId == currentQuestion.id) {
            this.answer = answer
        }
    }

    enum class AnswerStatus {CORRECT, INCORRECT, ANSWERED, NOT_ANSWERED}

    data class NewQuestionResult(val questionId: Long, val correctAnswerId: Long)

    data class QuestionAnswer(val questionId: Long, val answerId: Long) {
        var correctAnswerId: Long? = null

        fun saveCorrectAnswer(correctAnswerId: Long) {
            this.correctAnswerId = correctAnswerId
        }

        fun status(): AnswerStatus {
            return correctAnswerId?.let { if (answerId != it) AnswerStatus.INCORRECT else AnswerStatus.CORRECT } ?: AnswerStatus.ANSWERED
        }

    }
}
