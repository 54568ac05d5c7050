/*
 * Routes incoming socket events by type. Only room status events are parsed into handler data and
 * passed on to RoomStatusHandler.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher;

import com.drabenex.preguntados.elrerio.connection.infrastructure.service.SocketEvent;
import com.drabenex.preguntados.elrerio.room.core.handler.RoomStatusHandler;

import java.util.Objects;

public final class RoomEventsDispatcher {
    private final RoomStatusHandler roomStatusHandler;
    private final RoomStatusEventDataParser roomStatusEventDataParser;

    public RoomEventsDispatcher(RoomStatusHandler roomStatusHandler, RoomStatusEventDataParser roomStatusEventDataParser) {
        this.roomStatusHandler = roomStatusHandler;
        this.roomStatusEventDataParser = roomStatusEventDataParser;
    }

    private final boolean isRoomStatusEvent(SocketEvent event) {
        // Objects.equals returns false for a null event type instead of throwing, so such events
        // are ignored.
        return Objects.equals(event.getEventType(), "ROOM_STATUS");
    }

    public void dispatch(SocketEvent socketEvent) {
        // Events of any other type are dropped silently.
        if (isRoomStatusEvent(socketEvent)) {
            this.roomStatusHandler.handle(this.roomStatusEventDataParser.parse(socketEvent));
        }
    }

}
