/*
 * Sends a player's answers over the socket. Each answer is wrapped in a typed envelope, turned
 * into JSON by Gson inside a Single, then handed to SendMessageService as a Completable. There are
 * two message kinds: ANSWER_QUESTION carries the question and chosen answer ids, and RIGHT_ANSWER
 * carries only the question id. Nothing is serialized or sent until the returned Completable is
 * subscribed, because serialization is deferred with fromCallable.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service

import com.drabenex.preguntados.tugofwar.v1.core.domain.Game
import com.drabenex.preguntados.tugofwar.v1.core.service.SendAnswerService
import com.drabenex.preguntados.tugofwar.v1.core.service.SendMessageService
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SendAnswerMessageService constructor(private val sendMessageService: SendMessageService,
                                                    private val gson: Gson,
                                                    private val analytics: Analytics) : SendAnswerService {

    /**
     * A Gson failure inside fromCallable reaches the subscriber as onError of the returned
     * Completable instead of being thrown here.
     */
    override fun send(questionAnswer: Game.QuestionAnswer): Completable =
            serializeAnswerAsync(questionAnswer).flatMapCompletable { message ->
                sendSerializedMessage(message)
            }

    override fun sendRightAnswer(questionId: Long): Completable =
            serializeRightAnswerAsync(questionId).flatMapCompletable { message ->
                sendSerializedMessage(message).andThen(Completable.fromAction {
                    analytics.trackSendAnswer(message)
                })
            }

    private fun serializeAnswerAsync(questionAnswer: Game.QuestionAnswer): Single<String> =
            Single.fromCallable {
                val answerData = AnswerData(questionAnswer.questionId, questionAnswer.answerId)
                val socketMessage = AnswerSocketMessage("ANSWER_QUESTION", answerData)
                gson.toJson(socketMessage)
            }

    private fun serializeRightAnswerAsync(questionId: Long): Single<String> =
            Single.fromCallable {
                val answerData = RightAnswerData(questionId)
                val socketMessage = RightAnswerSocketMessage("RIGHT_ANSWER", answerData)
                gson.toJson(socketMessage)
            }

    private fun sendSerializedMessage(serializedAnswer: String): Completable =
            sendMessageService.send(serializedAnswer)

    /**
     * SerializedName fixes the wire names, so renaming properties leaves the format unchanged;
     * e.g. question 5 with answer 2 becomes
     * {"type":"ANSWER_QUESTION","data":{"question_id":5,"selected_answer":2}}.
     */
    data class AnswerData(
            @SerializedName("question_id") val questionId: Long,
            @SerializedName("selected_answer") val answerId: Long
    )

    data class AnswerSocketMessage(
            @SerializedName("type") val eventType: String,
            @SerializedName("data") val data: AnswerData
    )

    data class RightAnswerData(
            @SerializedName("question_id") val questionId: Long
    )

    data class RightAnswerSocketMessage(
            @SerializedName("type") val eventType: String,
            @SerializedName("data") val data: RightAnswerData
    )

}
