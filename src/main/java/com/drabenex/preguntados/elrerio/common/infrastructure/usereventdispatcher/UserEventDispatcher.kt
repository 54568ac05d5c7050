/*
 * Sends the player's match and image-selection actions to the server over the connection. Each
 * dispatch method reads the stored connection id and wraps it, with the question data, in a socket
 * message. That message is serialized to JSON with Gson and passed to ConnectionService.send.
 * Nothing runs until the returned Completable is subscribed, because Single.fromCallable is lazy.
 * The connection id is read again on every subscription.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.usereventdispatcher

import com.drabenex.preguntados.elrerio.common.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.elrerio.connection.infrastructure.service.ConnectionService
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.usereventdispatcher.ImageSelectionUserEventDispatcher
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.usereventdispatcher.QuestionImageSelectedSocketMessage
import com.drabenex.preguntados.elrerio.match.core.domain.MatchUserEventsDispatcher
import com.drabenex.preguntados.elrerio.match.infrastructure.usereventdispatcher.AnswerQuestionSocketMessage
import com.drabenex.preguntados.elrerio.match.infrastructure.usereventdispatcher.UserRightAnswerSocketMessage
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class UserEventDispatcher(
    private val connectionIdRepository: ConnectionIdRepository,
    private val gson: Gson,
    private val connectionService: ConnectionService
) : ImageSelectionUserEventDispatcher, MatchUserEventsDispatcher {

    override fun dispatchAnswerQuestion(questionId: String, answerId: String): Completable {
        // If no connection id is stored, the exception thrown inside fromCallable becomes the
        // Completable's error, so no message is sent.
        return Single.fromCallable(this::findConnectionId)
            .map(AnswerQuestionMapper(questionId, answerId))
            .flatMapCompletable(this::sendMessage)
    }

    override fun dispatchQuestionImageSelected(questionId: String): Completable {
        return Single.fromCallable(this::findConnectionId)
            .map(QuestionImageSelectedMapper(questionId))
            .flatMapCompletable(this::sendMessage)
    }

    override fun dispatchUseRightAnswer(questionId: String): Completable {
        return Single.fromCallable(this::findConnectionId)
            .map(UserRightAnswerMapper(questionId))
            .flatMapCompletable(this::sendMessage)
    }

    /**
     * Returns the stored id, or throws NoConnectionIdException when the repository returns null.
     */
    @Throws(NoConnectionIdException::class)
    fun findConnectionId(): String {
        return connectionIdRepository.find() ?: throw NoConnectionIdException()
    }

    /**
     * Runs inside flatMapCompletable, so a Gson failure here reaches the subscriber as an error
     * instead of being thrown to the caller of the dispatch method.
     */
    fun <T> sendMessage(message: T): Completable {
        val serialized = gson.toJson(message)
        return connectionService.send(serialized)
    }

    /**
     * Each mapper captures the question data when the dispatch method is called and gets the
     * connection id only when the Single emits. It then joins both through the message's of
     * factory.
     */
    private class AnswerQuestionMapper(
        private val questionId: String,
        private val answerId: String
    ) : Function<String, AnswerQuestionSocketMessage> {

        override fun apply(connectionId: String): AnswerQuestionSocketMessage {
            return AnswerQuestionSocketMessage.of(connectionId, questionId, answerId)
        }

    }

    private class QuestionImageSelectedMapper(
        private val questionId: String
    ) : Function<String, QuestionImageSelectedSocketMessage> {

        override fun apply(connectionId: String): QuestionImageSelectedSocketMessage {
            return QuestionImageSelectedSocketMessage.of(connectionId, questionId)
        }

    }

    private class UserRightAnswerMapper(
        private val questionId: String
    ) : Function<String, UserRightAnswerSocketMessage> {

        override fun apply(connectionId: String): UserRightAnswerSocketMessage {
            return UserRightAnswerSocketMessage.of(connectionId, questionId)
        }

    }

}
