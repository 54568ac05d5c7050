/*
 * Turns the stream of game change events into a stream of room statuses. Only NEW_ROOM_STATUS
 * events pass the filter. Each one triggers a lookup in the room status repository, and the value
 * found is emitted.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.teamrush.v1.core.domain.RoomStatus;
import com.drabenex.preguntados.teamrush.v1.core.repository.RoomStatusRepository;
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ObserveRoomStatusChange {

    private final GameChangeEvents gameChangeEvents;
    private final RoomStatusRepository roomStatusRepository;

    public ObserveRoomStatusChange(GameChangeEvents gameChangeEvents,
                                   RoomStatusRepository roomStatusRepository) {
        Intrinsics.checkParameterIsNotNull(gameChangeEvents, "gameChangeEvents");
        Intrinsics.checkParameterIsNotNull(roomStatusRepository, "roomStatusRepository");
        this.gameChangeEvents = gameChangeEvents;
        this.roomStatusRepository = roomStatusRepository;
    }

    /**
     * The change event carries no status itself; the status is read from the repository as each
     * event arrives. If find returns null, RxJava's map signals a NullPointerException and the
     * stream ends with an error.
     */
    public final Observable<RoomStatus> invoke() {
        Observable<RoomStatus> map = this.gameChangeEvents.observe()
                .filter(RoomStatusFilter.INSTANCE)
                .map(new Function<GameChangeEvent, RoomStatus>() {
                    @Override
                    public final RoomStatus apply(
                            GameChangeEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // One repository lookup per passing event, so two quick room updates give
                        // two reads of whatever is stored at each moment.
                        return roomStatusRepository.find();
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(map, "gameChangeEvents.observe…StatusRepository.find() }");
        return map;
    }
}
