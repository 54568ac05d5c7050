/*
 * Decodes a new-round payload and publishes it as StartNewRound.ActionData on a subject. handle
 * parses the JSON into the nested NewRoundData classes. It then maps the question, its category
 * and its answers into the action's own types and turns the expiration timestamp into a DateTime.
 * onNext is the last step, so nothing is published if parsing, category mapping or date conversion
 * throws.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler

import com.drabenex.preguntados.trivialive.v3.core.action.StartNewRound
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.reactivex.subjects.Subject
import org.joda.time.DateTime

internal class NewRoundMessageHandler(
    private val subject: Subject<StartNewRound.ActionData>,
    private val gson: Gson
) : MessageHandler {

    data class NewRoundData(
        @SerializedName("round_number")
        val roundNumber: Long,
        @SerializedName("total_rounds")
        val totalRounds: Long,
        @SerializedName("question")
        val question: QuestionData,
        @SerializedName("expiration_date")
        val expirationDate: Long
    ) {

        data class QuestionData(
            @SerializedName("text")
            val text: String,
            @SerializedName("category")
            val category: String,
            @SerializedName("answers")
            val answers: List<AnswerData>
        )

        data class AnswerData(
            @SerializedName("id")
            val id: Int,
            @SerializedName("text")
            val text: String
        )

    }

    override fun handle(jsonElement: JsonElement) {
        val eventData = gson.fromJson(jsonElement, NewRoundData::class.java)
        val roundActionNumber = eventData.roundNumber
        val roundActionTotalRounds = eventData.totalRounds
        val questionActionData = buildQuestionAction(eventData)
        // expiration_date is treated as seconds since the epoch and scaled to the epoch
        // milliseconds that Joda's DateTime(Long) takes. For example, 90 becomes 90000.
        val expirationDate = eventData.expirationDate * 1000
        val dateTime = DateTime(expirationDate)
        val actionData = StartNewRound.ActionData(
            roundActionNumber,
            roundActionTotalRounds,
            questionActionData,
            dateTime
        )
        subject.onNext(actionData)
    }

    private fun buildQuestionAction(eventData: NewRoundData): StartNewRound.QuestionActionData {
        return StartNewRound.QuestionActionData(
            eventData.question.text,
            parseCategory(eventData.question.category),
            buildAnswerActions(eventData.question)
        )
    }

    private fun parseCategory(category: String): StartNewRound.QuestionActionData.Category {
        // Matching ignores case, so "science" and "Science" both map to SCIENCE. Any other string
        // throws, which aborts handle before anything is emitted.
        return when (category.uppercase()) {
            "SCIENCE" -> StartNewRound.QuestionActionData.Category.SCIENCE
            "ENTERTAINMENT" -> StartNewRound.QuestionActionData.Category.ENTERTAINMENT
            "GEOGRAPHY" -> StartNewRound.QuestionActionData.Category.GEOGRAPHY
            "ART" -> StartNewRound.QuestionActionData.Category.ART
            "SPORT" -> StartNewRound.QuestionActionData.Category.SPORT
            "HISTORY" -> StartNewRound.QuestionActionData.Category.HISTORY
            else -> throw RuntimeException("Categoria invalida")
        }
    }

    private fun buildAnswerActions(questionData: NewRoundData.QuestionData): List<StartNewRound.AnswerActionData> {
        // Copies each answer's id and text in list order. An empty answers list yields an empty
        // list.
        return questionData.answers.map { answerData ->
            StartNewRound.AnswerActionData(
                answerData.id,
                answerData.text
            )
        }
    }

}
