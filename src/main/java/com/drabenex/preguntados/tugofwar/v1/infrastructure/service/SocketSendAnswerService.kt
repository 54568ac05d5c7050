/*
 * Sends tug-of-war answers over the socket as JSON messages. Each public method builds its message
 * lazily in a Single with Gson and then flat-maps it into a Completable that sends it. Only the
 * right-answer path then reports the sent JSON to analytics, through SendAndTrackFunction and
 * TrackSendAnswerCallable, which reach back into the outer service's socketService and analytics.
 * Nothing is serialized or sent until the returned Completable is subscribed.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service

import com.drabenex.preguntados.socket.core.domain.SocketService
import com.drabenex.preguntados.tugofwar.v1.core.domain.Game
import com.drabenex.preguntados.tugofwar.v1.core.service.SendAnswerService
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.Callable

class SocketSendAnswerService(
    private val socketService: SocketService,
    private val gson: Gson,
    private val analytics: Analytics
) :
    SendAnswerService {

    companion object {
        private const val EVENT_TYPE_RIGHT_ANSWER = "RIGHT_ANSWER"
        private const val EVENT_TYPE_ANSWER_QUESTION = "ANSWER_QUESTION"
    }

    data class RightAnswerData(
        @SerializedName("question_id") val questionId: Long
    )

    data class AnswerData(
        @SerializedName("question_id") val questionId: Long,
        @SerializedName("selected_answer") val answerId: Long
    )

    data class RightAnswerSocketMessage(
        @SerializedName("type") val eventType: String,
        @SerializedName("data") val data: RightAnswerData
    )

    data class AnswerSocketMessage(
        @SerializedName("type") val eventType: String,
        @SerializedName("data") val data: AnswerData
    )

    /**
     * If Gson serialization throws, the error surfaces from the returned Completable because
     * fromCallable catches it. This path never tracks analytics.
     */
    override fun send(questionAnswer: Game.QuestionAnswer): Completable =
        createAnswerMessage(questionAnswer)
            .flatMapCompletable {
                // SocketService is RxJava 2: its Completable is bridged as a Publisher.
                Completable.fromPublisher(socketService.send(it).toFlowable<Any>())
            }

    /**
     * Tracking runs only after the send completes. If the send fails, andThen never subscribes to
     * the tracking step.
     */
    override fun sendRightAnswer(questionId: Long): Completable =
        createRightAnswerMessage(questionId)
            .flatMapCompletable(SendAndTrackFunction(this))

    private fun createAnswerMessage(questionAnswer: Game.QuestionAnswer): Single<String> =
        Single.fromCallable {
            val message = AnswerSocketMessage(
                EVENT_TYPE_ANSWER_QUESTION,
                AnswerData(questionAnswer.questionId, questionAnswer.answerId)
            )
            // For question 7 and answer 3, this gives
            // {"type":"ANSWER_QUESTION","data":{"question_id":7,"selected_answer":3}}.
            gson.toJson(message)
        }

    private fun createRightAnswerMessage(questionId: Long): Single<String> =
        Single.fromCallable {
            val message = RightAnswerSocketMessage(
                EVENT_TYPE_RIGHT_ANSWER,
                RightAnswerData(questionId)
            )
            gson.toJson(message)
        }

    // Sends the message and, once sent, tracks it.
    private class SendAndTrackFunction(val service: SocketSendAnswerService) :
        Function<String, CompletableSource> {
        /**
         * The string t is the serialized right-answer JSON, and that same string is passed on to
         * analytics after a successful send.
         */
        override fun apply(t: String): CompletableSource =
            Completable.fromPublisher(service.socketService.send(t).toFlowable<Any>())
                .andThen(Completable.fromCallable(TrackSendAnswerCallable(this, t)))
    }

    private class TrackSendAnswerCallable(
        private val sendAndTrackFunction: SendAndTrackFunction,
        private val message: String
    ) : Callable<Unit> {

        /**
         * An exception thrown while tracking becomes an error of the Completable built from this
         * callable.
         */
        override fun call() {
            trackSendAnswer()
        }

        private fun trackSendAnswer() {
            // The callable holds no analytics reference of its own. It reaches analytics through
            // the function's service.
            val service = sendAndTrackFunction.service
            val analytics = service.analytics
            analytics.trackSendAnswer(message)
        }
    }
}
