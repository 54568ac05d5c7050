/*
 * Stores the room status from the action data and then broadcasts NEW_ROOM_STATUS.
 * ObserveRoomStatusChange reacts to that event by reading the status back from the repository.
 */
package com.drabenex.preguntados.survival.v2.core.action.server;

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v2.core.domain.RoomStatus;
import com.drabenex.preguntados.survival.v2.core.repository.RoomStatusRepository;
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

public final class NewRoomStatus {

    private final GameChangeEvents gameChangeEvents;
    private final RoomStatusRepository repository;

    public NewRoomStatus(GameChangeEvents gameChangeEvents, RoomStatusRepository repository) {
        this.gameChangeEvents = gameChangeEvents;
        this.repository = repository;
    }

    /**
     * Exposes the same repository the status is written to.
     */
    public final RoomStatusRepository getRepository() {
        return this.repository;
    }

    public final Completable invoke(ActionData actionData) {

        // The notify step waits for the put, so the event goes out only after the status is
        // stored, and not at all if storing fails. getNewRoomStatus is called eagerly here, before
        // subscription.
        Completable completable = this.repository.put(actionData.getNewRoomStatus()).andThen(this.notifyNewRoomStatus());

        return completable;
    }

    private final Completable notifyNewRoomStatus() {

        Completable completable = Completable.fromAction(new Action() {

            @Override
            public final void run() {
                NewRoomStatus.this.gameChangeEvents.notify(GameChangeEvent.NEW_ROOM_STATUS);
            }
        });
        return completable;
    }


    public interface ActionData {
        RoomStatus getNewRoomStatus();
    }

}
