/*
 * Turns a socket message carrying a room's player list into a RoomStatus and passes it to the
 * NewRoomStatus action. handle parses the message's JSON data with Gson into RoomStatusData, wraps
 * the result in HandleActionData and invokes the action with it. The action reads the RoomStatus
 * through getNewRoomStatus, which does the mapping to domain players.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.survival.v1.core.action.server.NewRoomStatus
import com.drabenex.preguntados.survival.v1.core.domain.Player
import com.drabenex.preguntados.survival.v1.core.domain.RoomStatus
import com.drabenex.preguntados.survival.v1.infrastructure.service.EventDataParser
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class RoomStatusMessageHandler(private val newRoomStatus: NewRoomStatus) : MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        val parser = RoomStatusParser(Gson())
        val data = parser.parseData(socketMessage.data)
        // Subscribing is what starts the action; the returned subscription is not kept, so handle
        // returns without waiting for the action to finish.
        newRoomStatus(HandleActionData(data)).subscribe()
    }

    class RoomStatusParser(private val gson: Gson) {

        private fun toRoomStatusData(data: JsonElement): RoomStatusData {
            return gson.fromJson(data, RoomStatusData::class.java)
        }

        fun parseData(data: JsonElement): RoomStatusData {
            return toRoomStatusData(data)
        }
    }

    class HandleActionData(private val roomStatusData: RoomStatusData) : NewRoomStatus.ActionData {

        override fun getNewRoomStatus(): RoomStatus {
            // Each parsed player becomes a Player whose string id is converted to Long, so a
            // non-numeric id throws NumberFormatException; the last two fields are always false
            // and null.
            return RoomStatus(roomStatusData.players.map {
                Player(
                    it.id.toLong(),
                    it.facebookId,
                    it.name,
                    false,
                    null
                )
            })
        }
    }

    data class RoomStatusData(@SerializedName("players") val players: List<PlayerData>)

    data class PlayerData(
        @SerializedName("id") val id: String,
        @SerializedName("facebook_id") val facebookId: String,
        @SerializedName("name") val name: String
    )
}
