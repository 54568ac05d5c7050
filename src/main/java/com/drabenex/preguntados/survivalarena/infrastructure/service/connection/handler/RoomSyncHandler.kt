/*
 * Reads the server time from a room-sync socket message and hands it to SyncGameClock. The parsed
 * payload is written to the debug log. Any error from the action's stream is logged and passed
 * unchanged to ErrorHandler.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler

import android.util.Log
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survivalarena.core.action.server.SyncGameClock
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.EventDataParser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class RoomSyncHandler(
    private val syncGameClock: SyncGameClock,
    private val errorHandler: ErrorHandler
) : MessageHandler {

    /**
     * One Gson instance is reused for every message this handler receives.
     */
    private val gson = Gson()

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        val data = gson.fromJson(socketMessage.data, RoomSyncData::class.java)
        Log.d("SurvivalArena", "RoomSyncHandler: $data")
        syncGameClock.invoke(data.serverTimeInMillis).logOnError().subscribe({}) { notifyError(it)}
    }

    private fun notifyError(it: Throwable) {
        errorHandler.notify(it)
    }

    /**
     * Only server_time_in_millis is read; Gson ignores any other keys in the payload.
     */
    data class RoomSyncData(@SerializedName("server_time_in_millis") val serverTimeInMillis: Long)
}
