/*
 * Turns a socket message that carries a room's player list into a RoomStatus and runs the
 * NewRoomStatus action with it. handle parses the message's JSON data with Gson into
 * RoomStatusData and wraps it in HandleActionData, which maps it to domain Players when the action
 * reads it. It subscribes to the result through the same logOnError, trackOnDomainError and
 * notifyDomainError chain as the question handler, but it sends nothing to analytics before
 * parsing.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler

import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survival.v2.core.action.server.NewRoomStatus
import com.drabenex.preguntados.survival.v2.core.domain.Player
import com.drabenex.preguntados.survival.v2.core.domain.RoomStatus
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifier
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifierDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTracker
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTrackerDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.EventDataParser
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.subjects.Subject

class RoomStatusMessageHandler(private val newRoomStatus: NewRoomStatus,
                               private val analytics: SurvivalAnalytics,
                               private val findGameErrorSubject: Subject<GameErrorHandler.GameErrorData>)
    : MessageHandler, ExceptionTracker by ExceptionTrackerDelegate(analytics), ExceptionNotifier by ExceptionNotifierDelegate(findGameErrorSubject) {


    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        // Any Gson parse failure is thrown here, before the action is called.
        val roomStatusData = RoomStatusParser(Gson()).parseData(socketMessage.data)
        newRoomStatus(HandleActionData(roomStatusData)).logOnError().trackOnDomainError().notifyDomainError().subscribe()
    }

    data class RoomStatusData(
        @SerializedName("players") val players: List<PlayerData>
    )

    /**
     * The player id comes in as a JSON string and is turned into a number only when the status is
     * built.
     */
    data class PlayerData
    (
        @SerializedName("id") val id: String,
        @SerializedName("facebook_id") val facebookId: String,
        @SerializedName("name") val name: String
    )

    class RoomStatusParser(private val gson: Gson) {

        fun toRoomStatusData(data: JsonElement): RoomStatusData = gson.fromJson(data, RoomStatusData::class.java)

        fun parseData(data: JsonElement): RoomStatusData {
            return toRoomStatusData(data)
        }
    }

    class HandleActionData(private val roomStatusData: RoomStatusData) : NewRoomStatus.ActionData {
        override val newRoomStatus
            get() = RoomStatus(roomStatusData.players.map { Player(it.id.toLong(), it.facebookId, it.name, false) })
    }
}
