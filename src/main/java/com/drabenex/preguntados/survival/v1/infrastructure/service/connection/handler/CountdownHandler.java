/*
 * Runs the injected Countdown action whenever a socket message is routed to this handler.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler;

import com.drabenex.preguntados.survival.v1.core.action.server.Countdown;
import com.drabenex.preguntados.survival.v1.infrastructure.service.EventDataParser;

public final class CountdownHandler implements MessageHandler {

    private final Countdown countdown;

    public CountdownHandler(Countdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public void handle(EventDataParser.SocketMessage socketMessage) {
        countdown.invoke();
    }
}
