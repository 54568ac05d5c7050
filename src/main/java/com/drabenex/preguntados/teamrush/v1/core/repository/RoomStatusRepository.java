/*
 * Contract for storing and reading back one RoomStatus, with no clearing operation.
 */
package com.drabenex.preguntados.teamrush.v1.core.repository;

import com.drabenex.preguntados.teamrush.v1.core.domain.RoomStatus;

public interface RoomStatusRepository {

    void put(RoomStatus roomStatus);

    RoomStatus find();

}
