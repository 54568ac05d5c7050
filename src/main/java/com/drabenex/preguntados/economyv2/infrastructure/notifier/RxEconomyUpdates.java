/*
 * Publishes economy events through an RxJava BehaviorSubject. notify pushes each event to the
 * current subscribers, and the subject keeps the latest one so that a later subscriber receives it
 * at once.
 */
package com.drabenex.preguntados.economyv2.infrastructure.notifier;

import com.drabenex.preguntados.economyv2.domain.notifier.EconomyUpdates;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;

public final class RxEconomyUpdates implements EconomyUpdates {

    public final BehaviorSubject<EconomyEvent> getSubject() {
        return subject;
    }

    private final BehaviorSubject<EconomyEvent> subject;

    public RxEconomyUpdates() {
        BehaviorSubject<EconomyEvent> create = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "BehaviorSubject.create<EconomyEvent>()");
        this.subject = create;
    }

    @Override
    public void notify(EconomyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Subjects expect onNext from one thread at a time, so notify calls must not overlap.
        this.subject.onNext(event);
    }
}
