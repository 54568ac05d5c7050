/*
 * Turns a round-result JSON message into FinishRound.ActionData and pushes it into the shared
 * subject, so every subscriber learns each round's outcome as it arrives. Gson maps the payload
 * onto RoundResultData by its snake_case keys, then each per-answer stat is copied into the
 * action's own AnswerStatData type.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler

import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.reactivex.subjects.Subject

class RoundResultHandler(private val subject: Subject<FinishRound.ActionData>, private val gson: Gson) : MessageHandler {

    override fun handle(jsonElement: JsonElement) {
        // Destructuring is positional, so the property order roundNumber, correctAnswer, result in
        // RoundResultData must stay as is.
        val (roundNumber, correctAnswer, result) = gson.fromJson(jsonElement, RoundResultData::class.java)
        val actionData = FinishRound.ActionData(roundNumber, correctAnswer, result.convertAnswerStats())
        subject.onNext(actionData)
    }

    /**
     * Keeps the list order and size, one action entry per answer id.
     */
    private fun List<RoundResultData.AnswerStatData>.convertAnswerStats(): List<FinishRound.ActionData.AnswerStatData> =
            map { (id, amount) -> FinishRound.ActionData.AnswerStatData(id, amount) }

    data class RoundResultData(@SerializedName("round_number") val roundNumber: Long,
                               @SerializedName("correct_answer") val correctAnswer: Int,
                               @SerializedName("result") val result: List<AnswerStatData>) {

        data class AnswerStatData(@SerializedName("id") val id: Int,
                                  @SerializedName("amount") val amount: Long)
    }
}
