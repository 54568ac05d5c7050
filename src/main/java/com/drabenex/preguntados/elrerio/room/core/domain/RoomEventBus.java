/*
 * Provides an in-memory publish and subscribe channel for RoomStatus updates, backed by a single
 * PublishSubject.
 */
package com.drabenex.preguntados.elrerio.room.core.domain;

import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomStatus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class RoomEventBus {
    private final PublishSubject<RoomStatus> statusSubject;

    public RoomEventBus() {
        PublishSubject<RoomStatus> subject = PublishSubject.create();
        this.statusSubject = subject;
    }

    /**
     * A PublishSubject replays nothing, so subscribers only receive statuses published after they
     * subscribe.
     */
    public final Observable<RoomStatus> observe() {
        return this.statusSubject;
    }

    public final void publish(RoomStatus roomStatusChanged) {
        this.statusSubject.onNext(roomStatusChanged);
    }
}
