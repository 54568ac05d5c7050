/*
 * Turns a player's chosen answer, or a right-answer notice, into a JSON socket message and sends
 * it as a `Completable`. Both paths follow the same chain: a `create*Message` method wraps a
 * companion serializer in `Single.fromCallable`, then `flatMapCompletable` hands the string to
 * `RxSocket.send`. The companion serializers receive the service instance only to reuse its
 * `gson`. Answers are sent as
 * `{"type":"ANSWER_QUESTION","data":{"question_id":…,"selected_answer":…}}`, and right-answer
 * notices as `"RIGHT_ANSWER"` with only `question_id`.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service

import com.drabenex.preguntados.socketrx.RxSocket
import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.service.SendAnswerService
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SocketSendAnswerService(private val socketService: RxSocket) : SendAnswerService {

    /**
     * One `Gson` instance is shared by every message this service serializes.
     */
    private val gson: Gson = Gson()

    override fun send(questionAnswer: Game.QuestionAnswer): Completable {
        // If serialization throws, the socket send is skipped and the returned `Completable`
        // errors.
        return createAnswerMessage(questionAnswer).flatMapCompletable { socketService.send(it) }
    }

    override fun sendRightAnswer(questionId: Long): Completable {
        return createRightAnswerMessage(questionId).flatMapCompletable { socketService.send(it) }
    }

    fun createAnswerMessage(answer: Game.QuestionAnswer): Single<String> =
        Single.fromCallable { serializeAnswer(answer, this) }

    fun createRightAnswerMessage(questionId: Long): Single<String> =
        Single.fromCallable { serializeRightAnswer(questionId, this) }

    companion object {
        /**
         * The companion has no instance of its own, so it reads the private `gson` through the
         * `service` argument.
         */
        fun serializeAnswer(answer: Game.QuestionAnswer, service: SocketSendAnswerService): String {
            val answerData = AnswerData(answer.questionId, answer.answerId)
            val answerSocketMessage = AnswerSocketMessage("ANSWER_QUESTION", answerData)
            return service.gson.toJson(answerSocketMessage)
        }

        fun serializeRightAnswer(questionId: Long, service: SocketSendAnswerService): String {
            val answerData = RightAnswerData(questionId)
            val answerSocketMessage = RightAnswerSocketMessage("RIGHT_ANSWER", answerData)
            return service.gson.toJson(answerSocketMessage)
        }
    }

    data class AnswerSocketMessage(
        @SerializedName("type") val eventType: String,
        @SerializedName("data") val data: AnswerData
    )

    data class RightAnswerSocketMessage(
        @SerializedName("type") val eventType: String,
        @SerializedName("data") val data: RightAnswerData
    )

    /**
     * The answer's `answerId` is written under the key `"selected_answer"`, not `"answer_id"`.
     */
    data class AnswerData(
        @SerializedName("question_id") val questionId: Long,
        @SerializedName("selected_answer") val answerId: Long
    )

    data class RightAnswerData(
        @SerializedName("question_id") val questionId: Long
    )
}
