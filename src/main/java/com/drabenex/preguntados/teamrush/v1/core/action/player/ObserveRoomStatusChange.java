package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.teamrush.v1.core.domain.RoomStatus;
import com.drabenex.preguntados.teamrush.v1.core.repository.RoomStatusRepository;
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents;

import f.b.j0.n;
import f.b.r;

import g.g0.d.m;

public final class ObserveRoomStatusChange {

    private final GameChangeEvents gameChangeEvents;
    private final RoomStatusRepository roomStatusRepository;

    public ObserveRoomStatusChange(GameChangeEvents gameChangeEvents,
                                   RoomStatusRepository roomStatusRepository) {
        m.b(gameChangeEvents, "gameChangeEvents");
        m.b(roomStatusRepository, "roomStatusRepository");
        this.gameChangeEvents = gameChangeEvents;
        this.roomStatusRepository = roomStatusRepository;
    }

    /**
     * The change event carries no status itself. Each NEW_ROOM_STATUS event causes the current
     * status to be read from the repository and emitted. Other change events are dropped before
     * any repository access.
     */
    public final r<RoomStatus> invoke() {
        r<RoomStatus> map = this.gameChangeEvents.observe()
                .filter(RoomStatusFilter.INSTANCE)
                .map(new n<GameChangeEvent, RoomStatus>() {
                    @Override
                    public final RoomStatus apply(
                            GameChangeEvent it) {
                        m.b(it, "it");
                        return roomStatusRepository.find();
                    }
                });
        m.a(map, "gameChangeEvents.observe…StatusRepository.find() }");
        return map;
    }
}
