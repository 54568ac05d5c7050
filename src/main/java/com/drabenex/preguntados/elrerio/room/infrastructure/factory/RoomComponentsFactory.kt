/*
 * Assembles the room socket pipeline. A Gson-backed data parser and a handler that publishes to a
 * RoomEventBus are combined with the connection id repository into a RoomSocketEventsDispatcher.
 * Every function creates new instances when called. createRoomEventsDispatcher therefore gets its
 * own handler and parser, while the bus and Gson come from the caller.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.factory

import com.drabenex.preguntados.elrerio.common.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomEventBus
import com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher.RoomSocketEventDataParser
import com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher.RoomSocketEventsDispatcher
import com.drabenex.preguntados.elrerio.room.infrastructure.handler.RoomSocketEventHandler
import com.google.gson.Gson

object RoomComponentsFactory {

    fun createDataParser(gson: Gson): RoomSocketEventDataParser = RoomSocketEventDataParser(gson)

    fun createRoomSocketEventHandler(bus: RoomEventBus): RoomSocketEventHandler = RoomSocketEventHandler(bus)

    fun createRoomEventBus(): RoomEventBus = RoomEventBus()

    /**
     * The handler is built around the bus passed in here, so room events reach only whoever
     * subscribes to that same bus. createRoomEventBus returns a different instance on every call.
     */
    fun createRoomEventsDispatcher(
        roomEventBus: RoomEventBus,
        gson: Gson,
        connectionIdRepository: ConnectionIdRepository,
    ): SocketEventsDispatcher {
        return RoomSocketEventsDispatcher(
            createRoomSocketEventHandler(roomEventBus),
            createDataParser(gson),
            connectionIdRepository
        )
    }
}
