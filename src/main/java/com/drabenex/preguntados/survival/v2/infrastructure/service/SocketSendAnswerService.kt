/*
 * Sends answers over an RxSocket as JSON and reports each sent message to analytics. Both public
 * methods build a typed message, ANSWER_QUESTION or RIGHT_ANSWER, and serialize it with Gson
 * inside a Single. They then pass the string to sendMessage, which writes it to the socket.
 * Nothing runs until the returned Completable is subscribed. If socket.send fails, andThen never
 * subscribes to the tracking step, so failed sends are not tracked.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service

import com.drabenex.preguntados.socketrx.RxSocket
import com.drabenex.preguntados.survival.v2.core.domain.Game
import com.drabenex.preguntados.survival.v2.core.service.SendAnswerService
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SocketSendAnswerService(private val socket: RxSocket,
                              private val gson: Gson,
                              private val analytics: SurvivalAnalytics) : SendAnswerService {

    /**
     * For question 7 and answer 3 the message is
     * {"type":"ANSWER_QUESTION","data":{"question_id":7,"selected_answer":3}}.
     */
    override fun send(questionAnswer: Game.QuestionAnswer): Completable {
        return serializeAnswerAsync(questionAnswer)
                .flatMapCompletable(::sendMessage)
    }

    /**
     * Carries only the question id under type RIGHT_ANSWER; no selected answer is included.
     */
    override fun sendRightAnswer(questionId: Long): Completable {
        return serializeRightAnswerAsync(questionId)
                .flatMapCompletable(::sendMessage)
    }

    /**
     * fromCallable defers serialization to subscription time and delivers any Gson exception as an
     * error signal rather than a throw.
     */
    private fun serializeAnswerAsync(answer: Game.QuestionAnswer): Single<String> {
        return Single.fromCallable { serializeAnswer(answer) }
    }

    private fun serializeRightAnswerAsync(questionId: Long): Single<String> {
        return Single.fromCallable { serializeRightAnswer(questionId) }
    }

    private fun serializeRightAnswer(questionId: Long): String {
        val data = RightAnswerData(questionId)
        val socketMessage = RightAnswerSocketMessage("RIGHT_ANSWER", data)
        return gson.toJson(socketMessage)
    }

    private fun serializeAnswer(answer: Game.QuestionAnswer): String {
        val data = AnswerData(answer.questionId, answer.answerId)
        val socketMessage = AnswerSocketMessage("ANSWER_QUESTION", data)
        return gson.toJson(socketMessage)
    }

    /**
     * Tracking is chained onto socket.send via andThen and receives the same JSON string that was sent.
     */
    private fun sendMessage(message: String) = socket.send(message)
            .andThen(Completable.fromCallable { trackMessage(message) })

    private fun trackMessage(message: String) = analytics.trackAnswerSend(message)

    /**
     * SerializedName fixes the snake_case wire keys, so renaming these properties leaves the JSON
     * unchanged. Changing the annotation strings changes what the server receives.
     */
    data class AnswerData(@SerializedName("question_id") val questionId: Long,
                          @SerializedName("selected_answer") val answerId: Long)

    data class AnswerSocketMessage(@SerializedName("type") val eventType: String,
                                   @SerializedName("data") val data: AnswerData)

    data class RightAnswerData(@SerializedName("question_id") val questionId: Long)

    data class RightAnswerSocketMessage(@SerializedName("type") val eventType: String,
                                        @SerializedName("data") val data: RightAnswerData)

}
