/*
 * Converts a private-room status socket message into a domain PrivateRoomStatus and runs the
 * NewPrivateRoomStatus action with it. handle parses the message's JSON data with Gson into
 * RoomStatusData and wraps it in HandleActionData, which builds the status and its players when
 * the action calls getNewRoomStatus. The action's stream then passes through logOnError,
 * trackOnDomainError and notifyDomainError before being subscribed. Those error operators come
 * from the delegates built on analytics and the game-error subject.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure.connection.handler

import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survival.v2.core.domain.Player
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.friends.core.action.server.NewPrivateRoomStatus
import com.drabenex.preguntados.survival.v2.friends.core.domain.PrivateRoomStatus
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifier
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifierDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTracker
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTrackerDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.EventDataParser
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.MessageHandler
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.subjects.Subject

class PrivateRoomStatusHandler(private val newPrivateRoomStatus: NewPrivateRoomStatus,
                               private val analytics: SurvivalAnalytics,
                               private val findGameErrorSubject: Subject<GameErrorHandler.GameErrorData>) : MessageHandler,
        ExceptionTracker by ExceptionTrackerDelegate(analytics),
        ExceptionNotifier by ExceptionNotifierDelegate(findGameErrorSubject) {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        // Each message gets a fresh Gson and parser, and Gson maps the snake_case JSON keys to
        // properties through their SerializedName annotations.
        val data = RoomStatusParser(Gson()).parseData(socketMessage.data)
        // Nothing runs until subscribe, and it passes no callbacks, so errors are handled only by
        // the chained operators above it.
        newPrivateRoomStatus(HandleActionData(data))
                .logOnError()
                .trackOnDomainError()
                .notifyDomainError()
                .subscribe()
    }

    class HandleActionData(private val roomStatusData: RoomStatusData) : NewPrivateRoomStatus.ActionData {

        /**
         * Players keep the order of the parsed list, and the owner id and ready flag are copied
         * unchanged.
         */
        override fun getNewRoomStatus(): PrivateRoomStatus {
            return PrivateRoomStatus(
                    roomStatusData.ownerId,
                    roomStatusData.players.map { handlePlayerData(it) },
                    roomStatusData.readyToStart)
        }

        private fun handlePlayerData(playerData: PlayerData): Player {
            // The id arrives as a string and toLong parses it, so "42" becomes 42L, while a
            // non-numeric id throws NumberFormatException. The last argument is false for every
            // player built here.
            return Player(playerData.id.toLong(),
                    playerData.facebookId,
                    playerData.name,
                    false)
        }

    }

    class RoomStatusParser(private val gson: Gson) {

        private fun toRoomStatusData(element: JsonElement): RoomStatusData {
            return gson.fromJson(element, RoomStatusData::class.java)
        }

        fun parseData(data: JsonElement): RoomStatusData {
            return toRoomStatusData(data)
        }
    }

    /**
     * Gson sets these fields reflectively, so a key missing from the JSON leaves its field at the
     * JVM default, such as null for players.
     */
    data class RoomStatusData(
            @SerializedName("ready_to_start") val readyToStart: Boolean,
            @SerializedName("owner_id") val ownerId: Long,
            @SerializedName("players") val players: List<PlayerData>
    )

    data class PlayerData(
            @SerializedName("id") val id: String,
            @SerializedName("facebook_id") val facebookId: String,
            @SerializedName("name") val name: String
    )
}
