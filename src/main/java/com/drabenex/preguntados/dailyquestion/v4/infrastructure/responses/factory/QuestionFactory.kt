/*
 * Turns a QuestionResponse into the domain Question. create copies the id, the text and
 * secondsToAnswer straight across, turns the category string into a category enum, and rebuilds
 * each answer as a domain answer in the same list order.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.QuestionResponse
import java.util.Locale

class QuestionFactory {

    fun create(questionResponse: QuestionResponse): Question {
        return Question(
            questionResponse.id,
            questionResponse.text,
            parseCategory(questionResponse.category),
            mapAnswers(questionResponse.answers),
            questionResponse.secondsToAnswer
        )
    }

    private fun parseCategory(category: String): Question.Category {
        // The match ignores case because the value is uppercased with the ROOT locale, so
        // "science" and "Science" both give SCIENCE. Any other string throws a RuntimeException
        // with no message, and that aborts the whole create call.
        return when (category.uppercase(Locale.ROOT)) {
            "SCIENCE" -> Question.Category.SCIENCE
            "ENTERTAINMENT" -> Question.Category.ENTERTAINMENT
            "GEOGRAPHY" -> Question.Category.GEOGRAPHY
            "ART" -> Question.Category.ART
            "SPORT" -> Question.Category.SPORT
            "HISTORY" -> Question.Category.HISTORY
            else -> throw RuntimeException()
        }
    }

    private fun mapAnswers(answers: List<QuestionResponse.Answer>): List<Question.Answer> {
        return answers.map {
            Question.Answer(
                it.id,
                it.text
            )
        }
    }
}
