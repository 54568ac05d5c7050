package com.drabenex.preguntados.survival.v1.core.repository;

import com.drabenex.preguntados.survival.v1.core.domain.RoomStatus;

import e.b.B;
import e.b.b_2;

/**
 * Keeps one RoomStatus, read by find and written by put.
 */
public interface RoomStatusRepository {
    B<RoomStatus> find();

    b_2 put(RoomStatus roomStatus);
}
