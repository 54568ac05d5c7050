/*
 * Holds the last RoomStatus passed to put in one field. find returns it, or null before any put,
 * and nothing here clears it.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.repository;

import com.drabenex.preguntados.teamrush.v1.core.domain.RoomStatus;
import com.drabenex.preguntados.teamrush.v1.core.repository.RoomStatusRepository;

public final class InMemoryRoomStatusRepository implements RoomStatusRepository {
    private RoomStatus roomStatus;

    @Override
    public RoomStatus find() {
        return this.roomStatus;
    }

    @Override
    public void put(RoomStatus roomStatus) {
        this.roomStatus = roomStatus;
    }
}
