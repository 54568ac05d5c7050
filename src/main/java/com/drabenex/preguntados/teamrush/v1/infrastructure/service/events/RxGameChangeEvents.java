/*
 * Broadcasts game change events through a single RxJava PublishSubject: notify pushes an event
 * into it, and observe returns that same subject to subscribers.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.service.events;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class RxGameChangeEvents implements GameChangeEvents {

    private final PublishSubject<GameChangeEvent> publishSubject;

    public RxGameChangeEvents() {
        publishSubject = PublishSubject.create();
    }

    @Override
    public void notify(GameChangeEvent gameChangeEvent) {
        // A PublishSubject keeps no history, so an observer only receives events that are notified
        // after it subscribes.
        publishSubject.onNext(gameChangeEvent);
    }

    @Override
    public Observable<GameChangeEvent> observe() {
        return publishSubject;
    }
}
