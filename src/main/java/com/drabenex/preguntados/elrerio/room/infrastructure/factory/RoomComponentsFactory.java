/*
 * Assembles the room socket pipeline. A parser over the given Gson and a handler that publishes to
 * the given event bus are wired into a RoomSocketEventsDispatcher, which is returned as the
 * generic SocketEventsDispatcher type. The bus is created separately so the caller can pass the
 * same instance to the dispatcher and to whatever subscribes to it.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.factory;

import com.drabenex.preguntados.elrerio.common.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher;
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomEventBus;
import com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher.RoomSocketEventDataParser;
import com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher.RoomSocketEventsDispatcher;
import com.drabenex.preguntados.elrerio.room.infrastructure.handler.RoomSocketEventHandler;
import com.google.gson.Gson;

public final class RoomComponentsFactory {
    public static final RoomComponentsFactory INSTANCE = new RoomComponentsFactory();

    private RoomComponentsFactory() {
    }

    public final RoomEventBus createRoomEventBus() {
        // Each call returns a fresh bus, and events from the dispatcher only reach subscribers of
        // the instance that was passed to createRoomEventsDispatcher.
        return new RoomEventBus();
    }

    public final SocketEventsDispatcher createRoomEventsDispatcher(RoomEventBus roomEventBus,
                                                                   Gson gson,
                                                                   ConnectionIdRepository connectionIdRepository) {
        return new RoomSocketEventsDispatcher(
                createSocketEventHandler(roomEventBus),
                createDataParser(gson),
                connectionIdRepository);
    }

    private RoomSocketEventDataParser createDataParser(Gson gson) {
        return new RoomSocketEventDataParser(gson);
    }

    private RoomSocketEventHandler createSocketEventHandler(RoomEventBus roomEventBus) {
        return new RoomSocketEventHandler(roomEventBus);
    }
}
