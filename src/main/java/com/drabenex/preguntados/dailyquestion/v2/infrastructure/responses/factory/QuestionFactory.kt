/*
 * Converts a deserialized QuestionResponse into the domain Question. The category string becomes a
 * `Question$Category`, and each response answer becomes a `Question$Answer`. The id, text and
 * secondsToAnswer fields pass through unchanged.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.factory

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Question
import com.drabenex.preguntados.dailyquestion.v2.core.domain.`Question$Answer`
import com.drabenex.preguntados.dailyquestion.v2.core.domain.`Question$Category`
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.QuestionResponse

class QuestionFactory {

    fun create(questionResponse: QuestionResponse): Question {
        with(questionResponse) {
            // Constructor order is id, text, category, answers, secondsToAnswer; `with` lets these
            // names resolve to the response's properties.
            return Question(id, text, parseCategory(category), answers.mapAnswers(), secondsToAnswer)
        }
    }

    /**
     * Matching is case-insensitive, so "science" and "Science" both give SCIENCE. Any other string
     * throws a RuntimeException with no message, and that aborts create.
     */
    private fun parseCategory(category: String): `Question$Category` {
        return when (category.uppercase()) {
            "SCIENCE" -> `Question$Category`.SCIENCE
            "ENTERTAINMENT" -> `Question$Category`.ENTERTAINMENT
            "GEOGRAPHY" -> `Question$Category`.GEOGRAPHY
            "ART" -> `Question$Category`.ART
            "SPORT" -> `Question$Category`.SPORT
            "HISTORY" -> `Question$Category`.HISTORY
            else -> throw RuntimeException()
        }
    }

    /**
     * Keeps the response order and copies only id and text into each `Question$Answer`.
     */
    private fun List<QuestionResponse.Answer>.mapAnswers(): List<`Question$Answer`> =
            this.map { `Question$Answer`(it.id, it.text) }

}
