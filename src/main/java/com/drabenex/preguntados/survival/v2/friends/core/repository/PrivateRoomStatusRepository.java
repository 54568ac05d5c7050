/*
 * Storage contract for the current private room status: put writes it as a Completable, and find
 * returns it through a Maybe, which allows completing without a value.
 */
package com.drabenex.preguntados.survival.v2.friends.core.repository;

import com.drabenex.preguntados.survival.v2.friends.core.domain.PrivateRoomStatus;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

public interface PrivateRoomStatusRepository {
    Completable put(PrivateRoomStatus privateRoomStatus);

    Maybe<PrivateRoomStatus> find();
}
