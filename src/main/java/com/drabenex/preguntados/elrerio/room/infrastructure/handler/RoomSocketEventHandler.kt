/*
 * Turns a room status message from the socket into domain events on the RoomEventBus. handle
 * always publishes PlayersUpdated with every player mapped to a Player. Only when the status is
 * complete does it then publish the shared RoomCompleted instance. Subscribers therefore receive
 * the final player list before the completion event.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.handler

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player
import com.drabenex.preguntados.elrerio.common.core.domain.player.Profile
import com.drabenex.preguntados.elrerio.room.core.domain.event.DomainEvent
import com.drabenex.preguntados.elrerio.room.core.domain.event.PlayersUpdated
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomCompleted
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomEventBus
import com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher.PlayerData
import com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher.RoomStatusSocketEventData

class RoomSocketEventHandler(private val roomEventBus: RoomEventBus) {

    fun handle(handlerData: RoomStatusSocketEventData) {
        with(handlerData) {
            roomEventBus.publish(toPlayersUpdatedEvent())

            if (isComplete) {
                roomEventBus.publish(RoomCompleted.INSTANCE)
            }
        }
    }

    private fun RoomStatusSocketEventData.toPlayersUpdatedEvent(): DomainEvent {
        return PlayersUpdated(players.map { it.toPlayer() })
    }

    /**
     * Only the name, facebook id and league name are copied into Profile, and its third argument
     * is always null here.
     */
    private fun PlayerData.toPlayer(): Player {
        return Player(
            id = id,
            profile = Profile(
                name,
                // An empty facebook id means the player has none
                facebookId.takeIf { it.isNotEmpty() },
                null,
                leagueName
            )
        )
    }
}
