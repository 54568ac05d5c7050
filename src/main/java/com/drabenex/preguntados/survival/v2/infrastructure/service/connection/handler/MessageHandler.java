/*
 * Contract for objects that react to a single parsed socket message, such as CountdownHandler.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler;

import com.drabenex.preguntados.survival.v2.infrastructure.service.EventDataParser;

public interface MessageHandler {

    void handle(EventDataParser.SocketMessage socketMessage);

}
