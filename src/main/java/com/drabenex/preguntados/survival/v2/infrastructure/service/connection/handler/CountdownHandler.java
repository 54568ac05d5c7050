/*
 * Message handler that fires the Countdown server action for each socket message it receives,
 * ignoring the message content; the action is supplied once through the constructor.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler;

import com.drabenex.preguntados.survival.v2.core.action.server.Countdown;
import com.drabenex.preguntados.survival.v2.infrastructure.service.EventDataParser;

public final class CountdownHandler implements MessageHandler {

    private final Countdown countdown;

    public CountdownHandler(Countdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public void handle(EventDataParser.SocketMessage socketMessage) {
        this.countdown.invoke();
    }
}
