package com.drabenex.preguntados.survival.v2.friends.core.service;

import com.drabenex.preguntados.survival.v2.friends.core.domain.Room;

import io.reactivex.rxjava3.core.Single;

/**
 * Creates a new private Room and hands it back through Single.
 */
public interface PrivateRoomService {
    Single<Room> create();
}
