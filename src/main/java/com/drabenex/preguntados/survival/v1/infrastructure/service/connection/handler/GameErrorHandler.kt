/*
 * Handles a game error socket message by reading its data element as an error code and pushing
 * that code to the injected subject for its subscribers.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.survival.v1.infrastructure.service.EventDataParser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.subjects.Subject

class GameErrorHandler(
    private val findGameErrorSubject: Subject<GameErrorData>,
    private val gson: Gson
) : MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        val socketData = gson.fromJson(socketMessage.data, GameErrorData::class.java)
        // If Gson yields null, for example when data is a JSON null, nothing is emitted.
        socketData?.let { data -> findGameErrorSubject.onNext(data) }
    }

    data class GameErrorData(@SerializedName("code") val code: Long)
}
