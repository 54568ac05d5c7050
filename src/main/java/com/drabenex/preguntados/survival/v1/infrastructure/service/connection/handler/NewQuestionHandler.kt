/*
 * Turns a new-question socket message into a domain Question and passes it to the NewQuestion
 * action. handle parses the payload into QuestionData with a new Gson each time, wraps it in
 * HandleActionData and invokes the action. The Question itself is only built when the action calls
 * getNewQuestion.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survival.v1.core.action.server.NewQuestion
import com.drabenex.preguntados.survival.v1.core.domain.Question
import com.drabenex.preguntados.survival.v1.infrastructure.service.EventDataParser
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class NewQuestionHandler(private val newQuestion: NewQuestion) : MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        val data = NewQuestionParser(Gson()).parseData(socketMessage.data)
        newQuestion.invoke(HandleActionData(data)).logOnError().subscribe()
    }

    class HandleActionData(private val newQuestionData: QuestionData) : NewQuestion.ActionData {

        /**
         * Builds a new Question on every call. The answer time is passed to DateTime as epoch
         * milliseconds, so 10000 becomes an instant ten seconds after the epoch.
         */
        override fun getNewQuestion(): Question {
                val answers = newQuestionData.answer.map { Question.Answer(it.id, it.text) }
                val time = DateTime(newQuestionData.timeToAnswerMillis)
                val category = newQuestionData.category.toCategory()
                return Question(newQuestionData.id, newQuestionData.text, answers, time, category)
            }

        /**
         * Matching ignores case, so "science" maps to SCIENCE. Any other string throws, and
         * because this runs inside getNewQuestion, the failure appears there rather than during
         * parsing.
         */
        private fun String.toCategory() = when (this.uppercase()) {
            "SCIENCE" -> Question.Category.SCIENCE
            "ENTERTAINMENT" -> Question.Category.ENTERTAINMENT
            "GEOGRAPHY" -> Question.Category.GEOGRAPHY
            "ART" -> Question.Category.ART
            "SPORT" -> Question.Category.SPORT
            "HISTORY" -> Question.Category.HISTORY
            else -> throw RuntimeException()
        }
    }

    class NewQuestionParser(private val gson: Gson) {

        private fun parse(data: JsonElement): QuestionData = gson.fromJson(data, QuestionData::class.java)

        /**
         * The only public entry point. It delegates to parse, which maps the JSON onto
         * QuestionData.
         */
        fun parseData(data: JsonElement) = parse(data)
    }

    data class QuestionData(
            @SerializedName("id")
            val id: Long,
            @SerializedName("text")
            val text: String,
            @SerializedName("answers")
            val answer: List<AnswerData>,
            @SerializedName("time_to_answer_millis")
            val timeToAnswerMillis: Long,
            @SerializedName("category")
            val category: String)

    data class AnswerData(
            @SerializedName("id")
            val id: Long,
            @SerializedName("text")
            val text: String)
}
