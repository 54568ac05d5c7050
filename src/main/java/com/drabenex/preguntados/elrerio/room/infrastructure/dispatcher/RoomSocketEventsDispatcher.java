/*
 * Receives raw socket messages and parses them into room status events. For events whose type is
 * ROOM_STATUS, it stores the event's connection id and forwards the event's data to the room
 * handler. Messages that fail to parse or carry another type are dropped without raising an error.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher;

import com.drabenex.preguntados.elrerio.common.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher;
import com.drabenex.preguntados.elrerio.room.infrastructure.handler.RoomSocketEventHandler;

public final class RoomSocketEventsDispatcher implements SocketEventsDispatcher {
    public static final Companion Companion = new Companion();
    private static final String EVENT_TYPE = "ROOM_STATUS";
    private final ConnectionIdRepository connectionIdRepository;
    private final RoomSocketEventHandler handler;
    private final RoomSocketEventDataParser parser;

    public RoomSocketEventsDispatcher(
            RoomSocketEventHandler handler,
            RoomSocketEventDataParser parser,
            ConnectionIdRepository connectionIdRepository) {
        this.handler = handler;
        this.parser = parser;
        this.connectionIdRepository = connectionIdRepository;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public void dispatch(String socketEvent) {
        RoomStatusSocketEvent roomStatusSocketEvent;
        try {
            // Any Throwable raised while parsing, including Gson's error on malformed JSON, ends
            // dispatch at this point.
            roomStatusSocketEvent = parser.parse(socketEvent);
        } catch (Throwable th) {
            // Events that cannot be parsed are ignored
            return;
        }
        if (!isRoomStatusEvent(roomStatusSocketEvent)) {
            return;
        }
        // The connection id is stored before the handler runs, so code reacting to the published
        // room events can already read it from the repository.
        connectionIdRepository.put(roomStatusSocketEvent.getConnectionId());
        handler.handle(roomStatusSocketEvent.getData());
    }

    private final boolean isRoomStatusEvent(RoomStatusSocketEvent eventData) {
        // The comparison starts from the constant, so an event with no type yields false instead
        // of throwing.
        return EVENT_TYPE.equals(eventData.getType());
    }
}
