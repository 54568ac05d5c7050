/*
 * Turns a room status SocketEvent into RoomStatusHandlerData. It decodes the event's data with
 * Gson, then copies the players and full flag into the handler's input type.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher;

import com.drabenex.preguntados.elrerio.connection.infrastructure.service.SocketEvent;
import com.drabenex.preguntados.elrerio.room.core.handler.RoomStatusHandlerData;
import com.google.gson.Gson;

public final class RoomStatusEventDataParser {
    private final Gson gson;

    public RoomStatusEventDataParser(Gson gson) {
        this.gson = gson;
    }

    public final RoomStatusHandlerData parse(SocketEvent socketEvent) {
        RoomStatusEventData fromJson = this.gson.fromJson(socketEvent.getData(), RoomStatusEventData.class);
        return new RoomStatusHandlerData(fromJson.getPlayers(), fromJson.isFull());
    }

}
