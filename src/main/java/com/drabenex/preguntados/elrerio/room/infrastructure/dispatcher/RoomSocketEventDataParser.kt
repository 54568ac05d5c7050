/*
 * Turns raw socket JSON into a RoomStatusSocketEvent with Gson; malformed JSON throws.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher

import com.google.gson.Gson

internal class RoomSocketEventDataParser(private val gson: Gson) {

    fun parse(socketEvent: String): RoomStatusSocketEvent =
        gson.fromJson(socketEvent, RoomStatusSocketEvent::class.java)
}
