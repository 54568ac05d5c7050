package com.drabenex.preguntados.trivialive.v3.infrastructure.service

import com.drabenex.preguntados.socket.core.domain.SocketService
import com.drabenex.preguntados.trivialive.v3.core.service.GameService
import com.drabenex.preguntados.trivialive.v3.core.service.InvalidSocketMessageException
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.MessageHandler
import com.google.gson.JsonParseException
import io.reactivex.Completable

/**
 * Joins a live game over the socket: each message is parsed as {"type":..,"data":..} and handed to
 * the handler of its type; types without a handler are dropped. The join completes when the
 * socket closes, and a lost connection is retried as the join retry policy says.
 */
internal class WebSocketGameService(
    private val socketService: SocketService,
    private val webSocketUrl: String,
    private val cookie: String,
    private val eventDataParser: EventDataParser,
    private val messageHandlers: Map<String, MessageHandler>,
    private val joinGameRetryPolicy: JoinGameRetryPolicy
) : GameService {

    /**
     * Kept here because the socket holds its connect callback only weakly.
     */
    private var onConnected: () -> Unit = {}

    override fun joinGame(gameId: Long): Completable {
        onConnected = { joinGameRetryPolicy.onReconnection(gameId) }
        val headers = mapOf("Cookie" to cookie, WebSocketGameServiceKt.GAME_ID_HEADER to gameId.toString())
        return socketService.connect(webSocketUrl, headers, onConnected)
            .doOnNext { handleMessage(it) }
            .retryWhen { joinGameRetryPolicy.apply(gameId, it) }
            .ignoreElements()
    }

    override fun leaveGame(): Completable = socketService.close()

    private fun handleMessage(message: String) {
        val socketMessage = try {
            eventDataParser.parseEvent(message)
        } catch (e: JsonParseException) {
            throw InvalidSocketMessageException()
        }
        messageHandlers[socketMessage.eventType]?.handle(socketMessage.data)
    }
}
