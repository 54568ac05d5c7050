/*
 * Publishes events through a single PublishSubject. notify null-checks the event, runs the empty
 * onEventNotified hook and then emits the event, and observe hands out that subject. A
 * PublishSubject keeps no history, so subscribers get only the events notified after they
 * subscribe.
 */
package com.drabenex.preguntados.eventbus.infrastructure;

import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class EventBusDefault implements EventBus {
    private final PublishSubject<EventBusEvent> eventSubject;

    public EventBusDefault() {
        PublishSubject<EventBusEvent> subject = PublishSubject.create();
        // Throws right away if create() returned null, rather than storing a null subject.
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.eventSubject = subject;
    }

    @Override
    public void notify(EventBusEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.onEventNotified(event);
        // Emitting after the hook means the hook always runs before any subscriber sees the event.
        this.eventSubject.onNext(event);
    }

    // Hook run before an event is published; does nothing.
    private final void onEventNotified(EventBusEvent event) {
    }

    @Override
    public Observable<EventBusEvent> observe() {
        // The subject itself is returned as an Observable, so every observer subscribes to the one
        // stream.
        return this.eventSubject;
    }
}
