/*
 * Converts a QuestionResponse into the domain Question. The id, text and secondsToAnswer are
 * copied unchanged, the category string becomes a `Question$Category` and each response answer
 * becomes a `Question$Answer`. create is the only public entry and passes work to the two private
 * converters.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question
import com.drabenex.preguntados.dailyquestion.v3.core.domain.`Question$Answer`
import com.drabenex.preguntados.dailyquestion.v3.core.domain.`Question$Category`
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.QuestionResponse

class QuestionFactory {

    fun create(questionResponse: QuestionResponse): Question {
        return Question(
            questionResponse.id,
            questionResponse.text,
            toQuestionCategory(questionResponse.category),
            toQuestionAnswers(questionResponse.answers),
            questionResponse.secondsToAnswer
        )
    }

    private fun toQuestionAnswers(list: List<QuestionResponse.Answer>): List<`Question$Answer`> {
        // Keeps the response order and copies only the id and text of each answer; an empty list
        // gives an empty list.
        return list.map { `Question$Answer`(it.id, it.text) }
    }

    private fun toQuestionCategory(s: String): `Question$Category` {
        // The input is uppercased first, so "Science" and "science" both give SCIENCE. Any other
        // value throws a RuntimeException with no message.
        return when (s.uppercase()) {
            "SCIENCE" -> `Question$Category`.SCIENCE
            "ENTERTAINMENT" -> `Question$Category`.ENTERTAINMENT
            "GEOGRAPHY" -> `Question$Category`.GEOGRAPHY
            "ART" -> `Question$Category`.ART
            "SPORT" -> `Question$Category`.SPORT
            "HISTORY" -> `Question$Category`.HISTORY
            else -> throw RuntimeException()
        }
    }
}
