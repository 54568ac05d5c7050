/*
 * Turns a raw socket message string into a RoomStatusSocketEvent by handing it to the injected
 * Gson instance for JSON deserialization.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher;

import com.google.gson.Gson;

public final class RoomSocketEventDataParser {
    private final Gson gson;

    public RoomSocketEventDataParser(Gson gson) {
        this.gson = gson;
    }

    public final RoomStatusSocketEvent parse(String socketEvent) {
        return gson.fromJson(socketEvent, RoomStatusSocketEvent.class);
    }
}
