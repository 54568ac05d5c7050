/*
 * Converts a new-question socket message into a domain Question and starts the NewQuestion action
 * with it. handle parses the JSON payload into QuestionData with Gson, wraps it in
 * HandleActionData, then subscribes to the action's result. Errors from the action are logged and
 * passed to ErrorHandler. The Question is built only when the action calls getNewQuestion, which
 * maps the answers, wraps the answer time in Time and resolves the category.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler

import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survivalarena.core.action.server.NewQuestion
import com.drabenex.preguntados.survivalarena.core.domain.Question
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.EventDataParser
import com.drabenex.preguntados.time.Time
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.Locale

class NewQuestionHandler(private val newQuestion: NewQuestion, private val errorHandler: ErrorHandler) :
    MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        NewQuestionParser(Gson())
            .parseData(socketMessage.data)
            .also {
                // The stream is subscribed with only an onError callback, so success values are
                // ignored and errors pass through logOnError before reaching ErrorHandler.
                newQuestion(HandleActionData(it))
                    .logOnError()
                    .subscribeBy(onError = { errorHandler.notify(it) })
            }
    }

    /**
     * parseData simply delegates to parseQuestionData, so both give the same Gson-mapped
     * QuestionData.
     */
    internal class NewQuestionParser(private val gson: Gson) {
        fun parseData(data: JsonElement): QuestionData {
            return parseQuestionData(data)
        }

        fun parseQuestionData(data: JsonElement): QuestionData {
            return gson.fromJson(data, QuestionData::class.java)
        }
    }

    data class QuestionData(
        @SerializedName("id") val id: Long,
        @SerializedName("text") val text: String,
        @SerializedName("answers") val answer: List<AnswerData>,
        @SerializedName("time_to_answer_millis") val timeToAnswerMillis: Long,
        @SerializedName("category") val category: String
    )

    data class AnswerData(@SerializedName("id") val id: Long, @SerializedName("text") val text: String)

    class HandleActionData(private val newQuestionData: QuestionData) : NewQuestion.ActionData {

        override fun getNewQuestion(): Question {
            return newQuestionData.run {
                Question(
                    id = id,
                    text = text,
                    answers = answer.map { Question.Answer(id = it.id, text = it.text) },
                    time = Time(timeToAnswerMillis),
                    category = parseCategory(category)
                )
            }
        }

        /**
         * The match ignores case, so "science" and "Science" both map to SCIENCE. Locale.ROOT
         * keeps a Turkish default locale from turning "i" into a dotted capital. Any other name
         * throws a RuntimeException out of getNewQuestion.
         */
        fun parseCategory(category: String): Question.Category {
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
    }
}
