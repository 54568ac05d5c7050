/*
 * Wires the tug-of-war socket layer around one shared RxSocket, which carries both outgoing
 * messages through SocketSendMessageService and incoming ones through SocketConnectionService.
 * Incoming messages are dispatched by type string to handlers. Each handler pairs a server action
 * with an error object built from the caller's analytics. Answers go out through a sender picked
 * by referral. The connection service is built on the first socketConnectionService call and then
 * reused.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory

import android.content.Context
import com.drabenex.preguntados.socketrx.RxSocket
import com.drabenex.preguntados.socketrx.RxSocketModule
import com.drabenex.preguntados.tugofwar.v1.TugOfWarModule
import com.drabenex.preguntados.tugofwar.v1.core.action.server.Countdown
import com.drabenex.preguntados.tugofwar.v1.core.action.server.FinishGame
import com.drabenex.preguntados.tugofwar.v1.core.action.server.NewQuestionResult
import com.drabenex.preguntados.tugofwar.v1.core.action.server.NewRoomStatus
import com.drabenex.preguntados.tugofwar.v1.core.action.server.StartGame
import com.drabenex.preguntados.tugofwar.v1.core.service.SendMessageService
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
import com.drabenex.preguntados.tugofwar.v1.infrastructure.connection.TugOfWarConnectionProperties
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.SendAnswerMessageService
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.SocketConnectionService
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.CountdownHandler
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.GameFinishedHandler
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.MessageHandler
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.QuestionResultHandler
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.RoomStatusHandler
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.StartGameHandler
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.sendanswer.LocalSendMessageService
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.sendanswer.SocketSendMessageService
import com.google.gson.Gson

object SocketServiceFactory {
    /**
     * Lazily created once; the socket sender and the connection service both receive this same
     * instance, so they share one connection.
     */
    val socketService: RxSocket by lazy { createSocketService() }
    val socketSendService: SocketSendMessageService by lazy { createSocketSendMessageService() }
    val localSendMessageService: LocalSendMessageService by lazy { createLocalSendMessageService() }

    fun createLocalSendMessageService(): LocalSendMessageService = LocalSendMessageService()

    fun createSocketSendMessageService(): SocketSendMessageService =
        SocketSendMessageService(socketService)

    fun createSocketService(): RxSocket = RxSocketModule.provide()

    /**
     * Builds a new handler map on every call, keyed by message type names. The handlers are fresh
     * objects, but the event bus, repositories and session configuration they receive are shared
     * singletons. For example, NewRoomStatus and StartGame both get the same roomStatusRepository
     * instance. Each handler gets its own error object, and the ERROR entry holds nothing else.
     */
    fun createMessageHandlers(
        context: Context,
        analytics: Analytics
    ): Map<String, MessageHandler> =
        mapOf(
            "ROOM_STATUS" to RoomStatusHandler(
                NewRoomStatus(
                    RepositoryFactory.roomStatusRepository,
                    ServiceFactory.gameChangeEvents,
                    TugOfWarModule.sessionConfiguration
                ), ErrorFactory.newError(analytics)
            ),
            "COUNTDOWN" to CountdownHandler(
                Countdown(ServiceFactory.gameChangeEvents, analytics),
                ErrorFactory.newError(analytics)
            ),
            "START_GAME" to StartGameHandler(
                StartGame(
                    TugOfWarModule.sessionConfiguration,
                    RepositoryFactory.roomStatusRepository,
                    RepositoryFactory.gameRepository,
                    ServiceFactory.gameChangeEvents,
                    ServiceFactory.clock,
                    analytics
                ), ErrorFactory.newError(analytics)
            ),
            "GAME_FINISHED" to GameFinishedHandler(
                FinishGame(
                    RepositoryFactory.finishResultRepository,
                    ServiceFactory.gameChangeEvents,
                    analytics,
                    TugOfWarModule.sessionConfiguration,
                    ServiceFactory.createGameService(context),
                    RepositoryFactory.playerAnsweredQuestionsRepository
                ), ErrorFactory.newError(analytics)
            ),
            "QUESTION_RESULT" to QuestionResultHandler(
                NewQuestionResult(
                    ServiceFactory.gameChangeEvents,
                    RepositoryFactory.gameRepository,
                    RepositoryFactory.pointsEventRepository,
                    TugOfWarModule.sessionConfiguration,
                    analytics,
                    RepositoryFactory.playerAnsweredQuestionsRepository
                ), ErrorFactory.newError(analytics)
            ),
            "ERROR" to GameErrorHandler(
                ErrorFactory.newError(analytics)
            )
        )

    /**
     * Creates a new Gson and a new SendAnswerMessageService per call; only the sender passed in
     * may be shared.
     */
    fun createSendAnswerMessageService(
        chooseSendMessageService: SendMessageService,
        analytics: Analytics
    ): SendAnswerMessageService =
        SendAnswerMessageService(chooseSendMessageService, Gson(), analytics)


    /**
     * Example: "metagame" gets the local sender, while "ladder", an empty string or any other
     * value falls through to the socket sender, so unknown referrals still send over the socket.
     */
    fun chooseSendMessageService(referral: String): SendMessageService = when (referral) {
        "ladder" -> socketSendService
        "metagame" -> localSendMessageService
        else -> socketSendService
    }

    /**
     * Combines the two steps above: pick the sender for the referral, then wrap it in a new answer
     * service.
     */
    fun sendAnswerService(
        referral: String,
        analytics: Analytics
    ): SendAnswerMessageService = createSendAnswerMessageService(
        chooseSendMessageService(referral),
        analytics
    )

    /**
     * Returns one cached connection service. Only the first call's context, session configuration
     * and analytics are used. Later calls ignore their arguments and return the instance built
     * then, including its handler map and socket URL.
     */
    fun socketConnectionService(
        context: Context,
        sessionConfiguration: SessionConfiguration,
        analytics: Analytics
    ): SocketConnectionService {
        // Null until a first call runs this branch; afterwards the cached instance is reused.
        if (socketConnectionService == null) {
            socketConnectionService = SocketConnectionService(
                socketService,
                TugOfWarConnectionProperties.getSocketUrl(context),
                createMessageHandlers(context, analytics),
                sessionConfiguration,
                RepositoryFactory.connectionIdRepository,
                ErrorFactory.newError(analytics),
                analytics
            )
        }
        // Non-null here because the branch above assigns it whenever it was empty.
        return socketConnectionService!!
    }

    /**
     * Cache for socketConnectionService. It is declared after the function but, as an object
     * property, starts as null when the object is created.
     */
    private var socketConnectionService: SocketConnectionService? = null
}
