/*
 * Handles a new private room status: it stores the status in PrivateRoomStatusRepository and only
 * after that write completes notifies GameChangeEvents with NEW_ROOM_STATUS, so listeners that
 * read the repository see the new value.
 */
package com.drabenex.preguntados.survival.v2.friends.core.action.server;

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents;
import com.drabenex.preguntados.survival.v2.friends.core.domain.PrivateRoomStatus;
import com.drabenex.preguntados.survival.v2.friends.core.repository.PrivateRoomStatusRepository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class NewPrivateRoomStatus {

    /**
     * Carries the incoming status, which invoke reads once while building the chain.
     */
    public interface ActionData {
        PrivateRoomStatus getNewRoomStatus();
    }

    private final GameChangeEvents gameChangeEvents;
    private final PrivateRoomStatusRepository repository;

    public NewPrivateRoomStatus(GameChangeEvents gameChangeEvents, PrivateRoomStatusRepository repository) {
        Intrinsics.checkParameterIsNotNull(gameChangeEvents, "gameChangeEvents");
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.gameChangeEvents = gameChangeEvents;
        this.repository = repository;
    }

    /**
     * Wrapping the notification in fromAction defers it until subscription instead of firing when
     * this method is called.
     */
    private final Completable notifyNewRoomStatus() {
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                GameChangeEvents gameChangeEvents;
                gameChangeEvents = NewPrivateRoomStatus.this.gameChangeEvents;
                gameChangeEvents.notify(GameChangeEvent.NEW_ROOM_STATUS);
            }
        });
    }

    public final Completable invoke(ActionData actionData) {
        Intrinsics.checkParameterIsNotNull(actionData, "actionData");
        // andThen runs the notification only if put completes; if the write fails, the error
        // propagates and no event is sent.
        Completable andThen = this.repository.put(actionData.getNewRoomStatus()).andThen(notifyNewRoomStatus());
        Intrinsics.checkExpressionValueIsNotNull(andThen, "repository.put(actionDat…en(notifyNewRoomStatus())");
        return andThen;
    }
}
