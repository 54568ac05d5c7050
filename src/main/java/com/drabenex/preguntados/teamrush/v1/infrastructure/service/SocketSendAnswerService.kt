/*
 * Sends a player's answer over the socket. The question id and the chosen answer id are wrapped in
 * an ANSWER_QUESTION message, serialized to JSON and then passed to the socket service.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.service

import com.drabenex.preguntados.socket.core.domain.SocketService
import com.drabenex.preguntados.teamrush.v1.core.domain.Game
import com.drabenex.preguntados.teamrush.v1.core.service.SendAnswerService
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import io.reactivex.Single

class SocketSendAnswerService(private val socketService: SocketService, private val gson: Gson) : SendAnswerService {

    /**
     * Serialization runs first inside a Single, so a Gson failure comes out as an error of the
     * returned Completable before anything is sent.
     */
    override fun send(questionAnswer: Game.QuestionAnswer) =
        createAnswerMessage(questionAnswer)
            .flatMapCompletable { message -> socketService.send(message) }

    private fun createAnswerMessage(questionAnswer: Game.QuestionAnswer): Single<String> = Single.fromCallable {
        val answerData =
            AnswerData(
                questionAnswer.questionId,
                questionAnswer.answerId
            )
        val message =
            AnswerSocketMessage("ANSWER_QUESTION", answerData)
        gson.toJson(message)
    }


    data class AnswerSocketMessage(
        @SerializedName("type") val eventType: String,
        @SerializedName("data") val data: AnswerData
    )

    /**
     * These fields become question_id and selected_answer in the JSON, so question 7 with answer 2
     * gives {"type":"ANSWER_QUESTION","data":{"question_id":7,"selected_answer":2}}.
     */
    data class AnswerData(
        @SerializedName("question_id") val questionId: Long,
        @SerializedName("selected_answer") val answerId: Long
    )

}
