/*
 * Sends a player's chosen answer, or a right-answer notice for a question, over the socket as JSON
 * text. Each call builds a typed message inside a Single and serializes it with Gson. It then
 * hands the string to the socket service and returns that service's Completable.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service

import com.drabenex.preguntados.socket.core.domain.SocketService
import com.drabenex.preguntados.survival.v1.core.domain.Game
import com.drabenex.preguntados.survival.v1.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.survival.v1.core.service.SendAnswerService
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry.SendAnswerRetryPolicy
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single

class SocketSendAnswerService(
    private val socketService: SocketService,
    private val gson: Gson,
    private val sendAnswerRetryPolicy: SendAnswerRetryPolicy,
    private val connectionIdRepository: ConnectionIdRepository
) : SendAnswerService {

    /**
     * Nothing is sent until the returned Completable is subscribed; it then completes or fails
     * along with the socket send.
     */
    override fun send(questionAnswer: Game.QuestionAnswer): Completable {
        return createAnswerMessage(questionAnswer)
            .flatMapCompletable { socketService.send(it) }

    }

    override fun sendRightAnswer(questionId: Long): Completable {
        return createRightAnswerMessage(questionId)
            .flatMapCompletable { socketService.send(it) }


    }

    private fun createAnswerMessage(questionAnswer: Game.QuestionAnswer): Single<String> {
        // fromCallable waits until subscription to build and serialize the message, so a Gson
        // exception reaches the subscriber as an error instead of being thrown from send.
        return Single.fromCallable {
            AnswerSocketMessage(
                eventType = "ANSWER",
                data = AnswerData(questionId = questionAnswer.questionId, answerId = questionAnswer.answerId)
            )
                .let {
                    gson.toJson(it)
                }
        }
    }

    private fun createRightAnswerMessage(questionId: Long): Single<String> {
        // As with answers, a serialization failure here becomes an error of the Completable that
        // sendRightAnswer returns.
        return Single.fromCallable {
            RightAnswerSocketMessage(
                eventType = "RIGHT_ANSWER",
                data = RightAnswerData(questionId = questionId)
            )
                .let {
                    gson.toJson(it)
                }
        }
    }

    data class AnswerSocketMessage(
        @SerializedName("type")
        val eventType: String,
        @SerializedName("data")
        val data: AnswerData
    )

    data class RightAnswerSocketMessage(
        @SerializedName("type")
        val eventType: String,
        @SerializedName("data")
        val data: RightAnswerData
    )

    /**
     * With question 7 and answer 3, send writes
     * {"type":"ANSWER","data":{"question_id":7,"selected_answer":3}}, so answerId goes out under
     * selected_answer.
     */
    data class AnswerData(
        @SerializedName("question_id")
        val questionId: Long,
        @SerializedName("selected_answer")
        val answerId: Long
    )

    data class RightAnswerData(
        @SerializedName("question_id")
        val questionId: Long
    )
}
