/*
 * Handles raw socket messages for rooms. It parses each one and drops those that fail to parse or
 * whose type is not ROOM_STATUS. For the rest, it stores the connection id before passing the data
 * to the room handler.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher

import com.drabenex.preguntados.elrerio.common.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher
import com.drabenex.preguntados.elrerio.room.infrastructure.handler.RoomSocketEventHandler

internal class RoomSocketEventsDispatcher(
    private val handler: RoomSocketEventHandler,
    private val parser: RoomSocketEventDataParser,
    private val connectionIdRepository: ConnectionIdRepository
) : SocketEventsDispatcher {

    companion object {
        private const val EVENT_TYPE = "ROOM_STATUS"
    }

    /**
     * Only parsing is wrapped, so exceptions from the repository or handler escape to the caller.
     */
    override fun dispatch(socketEvent: String) {
        // Events that fail to parse are ignored
        runCatching { parser.parse(socketEvent) }.onSuccess {
            if (it.isRoomStatusEvent()) {
                connectionIdRepository.put(it.connectionId)
                handler.handle(it.data)
            }
        }
    }

    private fun RoomStatusSocketEvent.isRoomStatusEvent(): Boolean {
        return type == EVENT_TYPE
    }
}
