/*
 * Reactive store for RoomStatus. Unlike the Maybe-based stores, find must yield a value or an
 * error.
 */
package com.drabenex.preguntados.survival.v1.core.repository;

import com.drabenex.preguntados.survival.v1.core.domain.RoomStatus;

import io.reactivex.Single;
import io.reactivex.Completable;

public interface RoomStatusRepository {
    Single<RoomStatus> find();

    Completable put(RoomStatus roomStatus);
}
