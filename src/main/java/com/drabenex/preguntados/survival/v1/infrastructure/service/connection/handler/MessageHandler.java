/*
 * Contract for reacting to one parsed socket message; each implementation decides what that
 * message triggers.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler;

import com.drabenex.preguntados.survival.v1.infrastructure.service.EventDataParser;

public interface MessageHandler {

    void handle(EventDataParser.SocketMessage socketMessage);
}
