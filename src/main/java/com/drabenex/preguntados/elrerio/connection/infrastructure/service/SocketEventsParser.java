/*
 * Decodes a raw socket message string into a SocketEvent by handing it to the injected Gson
 * instance.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.service;

import com.google.gson.Gson;

public final class SocketEventsParser {
    private final Gson gson;

    public SocketEventsParser(Gson gson) {
        this.gson = gson;
    }

    public final SocketEvent parseEvent(String socketMessage) {
        return gson.fromJson(socketMessage, SocketEvent.class);
    }

}
