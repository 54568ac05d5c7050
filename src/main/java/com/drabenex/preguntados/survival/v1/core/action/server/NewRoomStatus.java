/*
 * Stores a room status sent by the server and then emits NEW_ROOM_STATUS. ObserveRoomStatusChange
 * reacts to that event by re-reading this same repository. The put must therefore finish before
 * the notification, and andThen enforces that order.
 */
package com.drabenex.preguntados.survival.v1.core.action.server;

import com.drabenex.preguntados.survival.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v1.core.domain.RoomStatus;
import com.drabenex.preguntados.survival.v1.core.repository.RoomStatusRepository;
import com.drabenex.preguntados.survival.v1.core.service.GameChangeEvents;

import io.reactivex.Completable;

public final class NewRoomStatus {
    final GameChangeEvents gameChangeEvents;
    private final RoomStatusRepository roomStatusRepository;


    public NewRoomStatus(GameChangeEvents gameChangeEvents, RoomStatusRepository repository) {
        this.gameChangeEvents = gameChangeEvents;
        roomStatusRepository = repository;
    }

    /**
     * Returns the same repository instance this action writes to.
     */
    public final RoomStatusRepository getRepository() {
        return roomStatusRepository;
    }

    public final Completable invoke(ActionData actionData) {
        // getNewRoomStatus is read when invoke is called, not when the returned Completable is
        // subscribed.
        return roomStatusRepository.put(actionData.getNewRoomStatus())
                .andThen(notifyNewRoomStatus());
    }

    private final Completable notifyNewRoomStatus() {
        return Completable.fromAction(() -> gameChangeEvents.notify(GameChangeEvent.NEW_ROOM_STATUS));
    }

    public interface ActionData {
        RoomStatus getNewRoomStatus();
    }
}
