/*
 * Parses a game error message with Gson into its numeric code, sends it to a shared error subject
 * and reports it to analytics with the message's connection id.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler

import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.EventDataParser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.subjects.Subject

class GameErrorHandler(private val findGameErrorSubject: Subject<GameErrorData>,
                       private val gson: Gson,
                       private val analytics: SurvivalAnalytics) : MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        val gameErrorData = gson.fromJson(socketMessage.data, GameErrorData::class.java)

        // Gson returns null for a null or empty data string, and then nothing is emitted or
        // tracked.
        gameErrorData?.let { errorData ->
            findGameErrorSubject.onNext(errorData)
            // Subscribers get the error before analytics does, and the code is sent as its decimal
            // text.
            analytics.trackError(gameErrorData.code.toString(), socketMessage.connectionId)
        }
    }

    data class GameErrorData(@SerializedName("code") val code: Long)
}
