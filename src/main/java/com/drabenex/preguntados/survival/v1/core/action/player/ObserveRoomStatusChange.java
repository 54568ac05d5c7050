package com.drabenex.preguntados.survival.v1.core.action.player;

import com.drabenex.preguntados.survival.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v1.core.domain.RoomStatus;
import com.drabenex.preguntados.survival.v1.core.repository.RoomStatusRepository;
import com.drabenex.preguntados.survival.v1.core.service.GameChangeEvents;

import io.reactivex.Observable;

public final class ObserveRoomStatusChange {

    private final GameChangeEvents gameChangeEvents;
    final RoomStatusRepository roomStatusRepository;

    public ObserveRoomStatusChange(GameChangeEvents gameChangeEvents,
                                   RoomStatusRepository roomStatusRepository) {
        this.gameChangeEvents = gameChangeEvents;
        this.roomStatusRepository = roomStatusRepository;
    }

    /**
     * Only NEW_ROOM_STATUS events pass. Each one re-reads the repository, so subscribers get
     * the status stored by NewRoomStatus, not data carried by the event.
     */
    public final Observable<RoomStatus> invoke() {
        return gameChangeEvents.observe()
                .filter(GameChangeEvent.NEW_ROOM_STATUS::equals)
                .flatMap(it -> roomStatusRepository.find().toObservable());
    }

}
