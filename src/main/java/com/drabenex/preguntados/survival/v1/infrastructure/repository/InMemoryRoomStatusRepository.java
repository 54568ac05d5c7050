/*
 * Holds the room status in memory. find wraps the current value in a Single, and put returns a
 * Completable that replaces the value only once subscribed.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.repository;

import com.drabenex.preguntados.survival.v1.core.domain.Player;
import com.drabenex.preguntados.survival.v1.core.domain.RoomStatus;
import com.drabenex.preguntados.survival.v1.core.repository.RoomStatusRepository;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Single;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class InMemoryRoomStatusRepository implements RoomStatusRepository {
    /**
     * Package-private so SetRoomStatusAction can assign it.
     */
    RoomStatus roomStatus;

    public static final RoomStatus access$getRoomStatus$p(InMemoryRoomStatusRepository repository) {
        return repository.roomStatus;
    }

    @Override
    public Single<RoomStatus> find() {
        // Single.just captures the value at call time, so a Single already returned does not see a
        // put subscribed later.
        return Single.just(this.roomStatus);
    }

    @Override
    public Completable put(RoomStatus roomStatus) {
        // Until this Completable is subscribed, the stored status stays as it was.
        return Completable.fromAction(new SetRoomStatusAction(this, roomStatus));
    }

    public InMemoryRoomStatusRepository() {
        // Starts with an empty player list, so find has a status to emit before any put.
        List<Player> players = CollectionsKt.emptyList();
        this.roomStatus = new RoomStatus(players);
    }

    // Stores the value when the returned Completable runs.
    static final class SetRoomStatusAction implements Action {
        private final InMemoryRoomStatusRepository repository;
        private final RoomStatus roomStatus;

        SetRoomStatusAction(InMemoryRoomStatusRepository repository, RoomStatus roomStatus) {
            this.repository = repository;
            this.roomStatus = roomStatus;
        }

        @Override
        public void run() {
            repository.roomStatus = roomStatus;
        }
    }
}
