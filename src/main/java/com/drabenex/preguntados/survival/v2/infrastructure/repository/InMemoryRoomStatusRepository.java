/*
 * Keeps the current RoomStatus in memory behind reactive accessors. It starts with a RoomStatus
 * built from an empty list, and put rejects null, so find can emit a value through a Single
 * instead of a Maybe. put defers the replacement until its Completable is subscribed.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.core.domain.RoomStatus;
import com.drabenex.preguntados.survival.v2.core.repository.RoomStatusRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InMemoryRoomStatusRepository implements RoomStatusRepository {

    private RoomStatus roomStatus;

    public InMemoryRoomStatusRepository() {
        // Seeds a non-null value so Single.just never receives null before the first put.
        roomStatus = new RoomStatus(CollectionsKt.emptyList());
    }

    @Override
    public Single<RoomStatus> find() {
        // Wraps the value held at call time; a later put does not change this Single.
        Single<RoomStatus> just = Single.just(roomStatus);
        Intrinsics.checkNotNullExpressionValue(just, "Single.just(roomStatus)");
        return just;
    }

    @Override
    public Completable put(final RoomStatus roomStatus) {
        Intrinsics.checkNotNullParameter(roomStatus, "roomStatus");

        // Assignment runs only on subscription, so find returns the previous status until then.
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                InMemoryRoomStatusRepository.this.roomStatus = roomStatus;
            }
        });
    }

}
