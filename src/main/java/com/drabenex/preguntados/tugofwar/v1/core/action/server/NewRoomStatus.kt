/*
 * Accepts a room status pushed by the server, but only if the session's player belongs to one of
 * its teams. Otherwise it throws PlayerIsNotInATeamException, and nothing is stored or notified.
 * NEW_ROOM_STATUS is sent after the status is saved.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.server

import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.tugofwar.v1.core.domain.RoomStatus
import com.drabenex.preguntados.tugofwar.v1.core.exception.PlayerIsNotInATeamException
import com.drabenex.preguntados.tugofwar.v1.core.repository.RoomStatusRepository
import com.drabenex.preguntados.tugofwar.v1.core.service.GameChangeEvents
import com.drabenex.preguntados.tugofwar.v1.core.service.playerId
import com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration

class NewRoomStatus(private val roomStatusRepository: RoomStatusRepository,
                    private val gameChangeEvents: GameChangeEvents,
                    private val sessionConfiguration: SessionConfiguration) {

    operator fun invoke(actionData: ActionData) {
        val playerId = sessionConfiguration.playerId()
        // The team found here is not used; the lookup only checks that the player is in a team.
        actionData.roomStatus.findPlayerTeam(playerId) ?: throw PlayerIsNotInATeamException()

        roomStatusRepository.put(actionData.roomStatus)
        gameChangeEvents.notify(GameChangeEvent.NEW_ROOM_STATUS)
    }

    /**
     * Callers supply any object exposing the new room status.
     */
    interface ActionData {
        val roomStatus: RoomStatus
    }
}
