/*
 * Accepts a new room status from the server. invoke first checks that the local player, identified
 * through SessionConfiguration, belongs to one of its teams. Only then does it store the status
 * and pass NEW_ROOM_STATUS to GameChangeEvents.notify. A status without the player throws
 * PlayerIsNotInATeamException before the repository or the notifier is touched.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.server;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerId;
import com.drabenex.preguntados.teamrush.v1.core.domain.RoomStatus;
import com.drabenex.preguntados.teamrush.v1.core.domain.Team;
import com.drabenex.preguntados.teamrush.v1.core.exception.PlayerIsNotInATeamException;
import com.drabenex.preguntados.teamrush.v1.core.repository.RoomStatusRepository;
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents;
import com.drabenex.preguntados.teamrush.v1.core.service.PlayerInfoServiceKt;
import com.drabenex.preguntados.teamrush.v1.infrastructure.SessionConfiguration;

public final class NewRoomStatus {

    private final RoomStatusRepository roomStatusRepository;
    private final GameChangeEvents gameChangeEvents;
    private final SessionConfiguration sessionConfiguration;

    public NewRoomStatus(
        RoomStatusRepository roomStatusRepository,
        GameChangeEvents gameChangeEvents,
        SessionConfiguration sessionConfiguration
    ) {
        this.roomStatusRepository = roomStatusRepository;
        this.gameChangeEvents = gameChangeEvents;
        this.sessionConfiguration = sessionConfiguration;
    }

    public final void invoke(ActionData actionData) {
        throwExceptionIfPlayerIsNotInATeam(actionData.getRoomStatus());
        roomStatusRepository.put(actionData.getRoomStatus());
        gameChangeEvents.notify(GameChangeEvent.NEW_ROOM_STATUS);
    }

    /**
     * The player id is derived from the session configuration. Only a null team from
     * findPlayerTeam counts as failure.
     */
    private void throwExceptionIfPlayerIsNotInATeam(RoomStatus newRoomStatus) {
        PlayerId playerId = PlayerInfoServiceKt.playerId(sessionConfiguration);
        Team playerTeam = newRoomStatus.findPlayerTeam(playerId);
        if (playerTeam == null) {
            throw new PlayerIsNotInATeamException();
        }
    }

    /**
     * Supplies the status, which is read twice: once for the team check and once for the store.
     */
    public interface ActionData {
        RoomStatus getRoomStatus();
    }
}
