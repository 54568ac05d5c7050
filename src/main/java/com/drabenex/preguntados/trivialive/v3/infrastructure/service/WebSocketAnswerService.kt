/*
 * Sends a user's answer over the socket. The answer's concrete type picks an event type and
 * payload, which are wrapped in the shared SocketMessage envelope, serialized to a JSON string and
 * sent. When a send fails, retryWhen hands the error stream to SendAnswerRetryPolicy, which
 * decides whether to resubscribe. The policy is also told when a send completes.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service

import com.drabenex.preguntados.socket.core.domain.SocketService
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.RightAnswer
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.SelectedAnswer
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.UserAnswer
import com.drabenex.preguntados.trivialive.v3.core.service.AnswerService
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable

internal class WebSocketAnswerService(
    private val socketService: SocketService,
    private val gson: Gson,
    private val sendAnswerRetryPolicy: SendAnswerRetryPolicy
) : AnswerService {

    /**
     * Any UserAnswer other than SelectedAnswer or RightAnswer throws here, before the Completable
     * is built. The error reaches the caller directly rather than through the stream.
     */
    override fun send(userId: Long, userAnswer: UserAnswer): Completable {
        val message = when (userAnswer) {
            is SelectedAnswer -> serializeSelectedAnswer(userAnswer)
            is RightAnswer -> serializeRightAnswer(userAnswer)
            else -> throw RuntimeException("Unknown Message Type")
        }
        // retryWhen resubscribes to the same socket Completable, with the same message, each time
        // the policy's stream emits. doOnComplete runs only once a send finally succeeds.
        return socketService.send(message)
            .retryWhen { sendAnswerRetryPolicy.apply(userId, it, userAnswer) }
            .doOnComplete { sendAnswerRetryPolicy.onSendSuccess(userId, userAnswer) }
    }

    private fun serializeRightAnswer(answer: RightAnswer): String {
        return toJsonMessage(
            payload = RightAnswerMessageData(answer.roundNumber),
            eventType = "RIGHT_ANSWER"
        )
    }

    private fun serializeSelectedAnswer(answer: SelectedAnswer): String {
        return toJsonMessage(
            payload = AnswerMessageData(
                roundNumber = answer.roundNumber,
                selectedAnswer = answer.id
            ),
            eventType = "ANSWER"
        )
    }

    /**
     * The payload becomes a JsonElement first, so the envelope's data field holds a nested object,
     * e.g. {"type":"ANSWER","data":{"round_number":3,"selected_answer":2}}.
     */
    private fun toJsonMessage(payload: Any, eventType: String): String {
        val data = gson.toJsonTree(payload)
        val socketMessage = EventDataParser.SocketMessage(eventType, data)
        return gson.toJson(socketMessage)
    }

    data class RightAnswerMessageData(
        @SerializedName("round_number")
        val roundNumber: Long
    )

    data class AnswerMessageData(
        @SerializedName("round_number")
        val roundNumber: Long,
        @SerializedName("selected_answer")
        val selectedAnswer: Int
    )


}
