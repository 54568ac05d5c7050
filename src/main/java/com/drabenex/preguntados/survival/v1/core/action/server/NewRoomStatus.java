package com.drabenex.preguntados.survival.v1.core.action.server;

import com.drabenex.preguntados.survival.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v1.core.domain.RoomStatus;
import com.drabenex.preguntados.survival.v1.core.repository.RoomStatusRepository;
import com.drabenex.preguntados.survival.v1.core.service.GameChangeEvents;

import e.b.b_2;

public final class NewRoomStatus {
    final GameChangeEvents gameChangeEvents;
    private final RoomStatusRepository roomStatusRepository;


    public NewRoomStatus(GameChangeEvents gameChangeEvents, RoomStatusRepository repository) {
        this.gameChangeEvents = gameChangeEvents;
        roomStatusRepository = repository;
    }

    public final RoomStatusRepository getRepository() {
        return roomStatusRepository;
    }

    /**
     * The status is put before ROOM_STATUS_CHANGE is chained. ObserveRoomStatusChange re-reads the
     * repository on that event, so it must find the new status.
     */
    public final b_2 invoke(ActionData actionData) {
        return roomStatusRepository.put(actionData.getNewRoomStatus())
                .a(notifyNewRoomStatus());
    }

    private final b_2 notifyNewRoomStatus() {
        return b_2.d(() -> gameChangeEvents.notify(GameChangeEvent.ROOM_STATUS_CHANGE));
    }

    /**
     * Server payload holding the room status to store.
     */
    public interface ActionData {
        RoomStatus getNewRoomStatus();
    }
}
