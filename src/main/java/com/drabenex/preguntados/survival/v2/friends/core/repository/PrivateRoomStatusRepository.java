package com.drabenex.preguntados.survival.v2.friends.core.repository;

import com.drabenex.preguntados.survival.v2.friends.core.domain.PrivateRoomStatus;

import j.a.Completable;
import j.a.m_2;

/**
 * Holds the room status that NewPrivateRoomStatus writes through put.
 */
public interface PrivateRoomStatusRepository {
    Completable put(PrivateRoomStatus privateRoomStatus);

    m_2<PrivateRoomStatus> find();
}
