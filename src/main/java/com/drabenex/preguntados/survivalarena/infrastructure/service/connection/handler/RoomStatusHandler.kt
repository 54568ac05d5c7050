/*
 * Turns a room-status socket message into domain objects and passes them to the NewRoomStatus
 * action. Gson parses the JSON payload into RoomStatusData and PlayerData. HandledActionData then
 * adapts that data to NewRoomStatus.ActionData, building RoomMetadata and Player objects only when
 * they are asked for. Errors from the action's stream are logged and reported to ErrorHandler.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler

import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survivalarena.core.action.server.NewRoomStatus
import com.drabenex.preguntados.survivalarena.core.domain.Player
import com.drabenex.preguntados.survivalarena.core.domain.RoomMetadata
import com.drabenex.preguntados.survivalarena.core.error.InvalidRoomStatusException
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.EventDataParser
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class RoomStatusHandler(
    private val newRoomStatus: NewRoomStatus,
    private val errorHandler: ErrorHandler
) : MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        // Parsing runs before the action's stream is subscribed, so only errors from that stream
        // reach handleError.
        val data = RoomStatusParser(Gson()).parseData(socketMessage.data)
        // The empty error consumer in subscribe keeps RxJava from raising an unhandled-error
        // exception after doOnError has reported the failure.
        newRoomStatus.invoke(HandledActionData(data)).logOnError().doOnError {
            handleError(it)
        }.subscribe({}, {})
    }

    /**
     * The incoming throwable is not used; every failure is reported as a new
     * InvalidRoomStatusException.
     */
    private fun handleError(it: Throwable) {
        errorHandler.notify(InvalidRoomStatusException())
    }

    class HandledActionData(private val data: RoomStatusData): NewRoomStatus.ActionData {

        override fun getNewRoomStatus(): RoomMetadata =
            RoomMetadata(
                data.timeToStartInMillis,
                data.currentPlayersCount
            )

        /**
         * Each PlayerData becomes one Player, in the same order. A non-numeric id makes toLong
         * throw when this method is called.
         */
        override fun getPlayers(): List<Player> =
            data.players.map {
                Player(it.id.toLong(),
                       it.facebookId,
                       it.name,
                       false,
                       null,
                       it.bragId,
                       it.photoUrl)
            }
    }

    class RoomStatusParser(private val gson: Gson) {

        /**
         * Gson matches JSON keys to fields through the SerializedName annotations below.
         */
        fun parseJson(element: JsonElement): RoomStatusData = gson.fromJson(element,
            RoomStatusData::class.java)

        fun parseData(data: JsonElement): RoomStatusData = parseJson(data)
    }

    data class RoomStatusData(
        @SerializedName("time_to_start_in_millis")
        val timeToStartInMillis: Long,
        @SerializedName("current_players_count")
        val currentPlayersCount: Int,
        @SerializedName("players")
        val players: List<PlayerData>
    )

    /**
     * The JSON key league_name fills the bragId field.
     */
    data class PlayerData(
        @SerializedName("id")
        val id: String,
        @SerializedName("facebook_id")
        val facebookId: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("league_name")
        val bragId: String,
        @SerializedName("photo_url")
        val photoUrl: String
    )
}
