/*
 * Storage contract for the RoomStatus snapshot, with one lookup and one write.
 */
package com.drabenex.preguntados.survival.v2.core.repository;

import com.drabenex.preguntados.survival.v2.core.domain.RoomStatus;

import f.b.a0;
import f.b.b_2;

public interface RoomStatusRepository {
    a0<RoomStatus> find();

    b_2 put(RoomStatus roomStatus);
}
