/*
 * Relays game change events within the process: notify pushes each event into one PublishSubject
 * and observe returns that same subject, so a subscriber receives only events sent after it
 * subscribes.
 */
package com.drabenex.preguntados.survival.v2.infrastructure;

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents;

import f.b.Observable;
import f.b.r0.PublishSubject;

public final class RxGameChangeEvents implements GameChangeEvents {

    private final PublishSubject<GameChangeEvent> publishSubject;

    public RxGameChangeEvents() {
        publishSubject = PublishSubject.create();
    }

    @Override
    public void notify(GameChangeEvent gameChangeEvent) {
        publishSubject.onNext(gameChangeEvent);
    }

    @Override
    public Observable<GameChangeEvent> observe() {
        return publishSubject;
    }
}
