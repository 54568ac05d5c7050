/*
 * Turns a socket message's JSON payload into a GameStatusData record with Gson and passes it to
 * RoundResultService.processResult. The nested data classes mirror the payload's snake_case keys
 * through @SerializedName, so a Kotlin property can be renamed freely, while the annotation string
 * alone decides which JSON field fills it.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler

import com.drabenex.preguntados.survivalarena.core.service.RoundResultService
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.EventDataParser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class GameStatusHandler(private val roundResultService: RoundResultService) : MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        val gson = createGson()
        // The service receives the whole parsed status, and an exception thrown by Gson leaves
        // handle before processResult is reached.
        gson.fromJson(socketMessage.data, GameStatusData::class.java).apply {
            roundResultService.processResult(this)
        }
    }

    fun createGson() = Gson()

    data class GameStatusData(
        @SerializedName("answer_selected_count") val answerStats: List<AnswerStatData>,
        @SerializedName("eliminated_this_round") val eliminatedThisRound: List<Long>,
        @SerializedName("correct_answer") val correctAnswer: Long,
        @SerializedName("eliminated_position") val eliminatedPosition: Long,
        @SerializedName("is_finished") val isFinished: Boolean
    )

    data class AnswerStatData(@SerializedName("answer_id") val id: Long, @SerializedName("count") val count: Long)
}
