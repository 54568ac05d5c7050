/*
 * Turns room-status notifications into room-status values. It listens to game change events, keeps
 * only NEW_ROOM_STATUS, and for each such event reads the current status from the repository.
 * NewRoomStatus stores the status before it sends that event.
 */
package com.drabenex.preguntados.survival.v2.core.action.player;

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v2.core.domain.RoomStatus;
import com.drabenex.preguntados.survival.v2.core.repository.RoomStatusRepository;
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ObserveRoomStatusChange {

    private final GameChangeEvents gameChangeEvents;
    private final RoomStatusRepository roomStatusRepository;

    public ObserveRoomStatusChange(GameChangeEvents gameChangeEvents, RoomStatusRepository roomStatusRepository) {
        this.gameChangeEvents = gameChangeEvents;
        this.roomStatusRepository = roomStatusRepository;
    }

    public final Observable<RoomStatus> invoke() {

        // The event carries no status, so each matching event triggers a repository read. An empty
        // read adds nothing to the stream, and a failed read ends it with an error.
        Observable<RoomStatus> observable = this.gameChangeEvents.observe()
                .filter(NewRoomStatusPredicate.INSTANCE)
                .flatMap(new Function<GameChangeEvent, Observable<RoomStatus>>() {
                    @Override
                    public final Observable<RoomStatus> apply(GameChangeEvent it) {
                        return ObserveRoomStatusChange.this.roomStatusRepository.find().toObservable();
                    }
                });

        return observable;
    }

}
