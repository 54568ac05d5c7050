/*
 * Holds the latest private room status in one field and exposes reads and writes as deferred Rx
 * sources that touch the field only when subscribed.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.friends.core.domain.PrivateRoomStatus;
import com.drabenex.preguntados.survival.v2.friends.core.repository.PrivateRoomStatusRepository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Action;

import java.util.concurrent.Callable;

public final class InMemoryPrivateRoomStatusRepository implements PrivateRoomStatusRepository {
    private PrivateRoomStatus roomStatus;

    @Override
    public Maybe<PrivateRoomStatus> find() {
        // In RxJava 3, a null from the callable completes the Maybe empty, so find yields no value
        // before the first successful put.
        Maybe<PrivateRoomStatus> maybe = Maybe.fromCallable(new Callable<PrivateRoomStatus>() {
            @Override
            public final PrivateRoomStatus call() {
                return roomStatus;
            }
        });
        return maybe;
    }

    @Override
    public Completable put(final PrivateRoomStatus roomStatus) {
        // The write runs on subscription, not here, so a put that is never subscribed leaves the
        // previous status in place.
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // Qualified with the outer this because the parameter shadows the field.
                InMemoryPrivateRoomStatusRepository.this.roomStatus = roomStatus;
            }
        });
        return completable;
    }
}
