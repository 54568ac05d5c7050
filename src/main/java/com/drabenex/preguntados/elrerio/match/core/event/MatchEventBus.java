/*
 * Routes match domain events from publishers to subscribers: publish hands each event to
 * eventSubject's onNext, and observeMatchCountdownStarted returns a view of the same source
 * narrowed to MatchCountdownStarted.
 */
package com.drabenex.preguntados.elrerio.match.core.event;

import f.b.r;
import f.b.r0.c_2;

import g.f0.d.m;

public final class MatchEventBus {

    private final c_2<MatchDomainEvent> eventSubject;

    public MatchEventBus() {
        c_2<MatchDomainEvent> create = c_2.b();
        m.a(create, "PublishSubject.create<MatchDomainEvent>()");
        this.eventSubject = create;
    }

    public final void publish(MatchDomainEvent event) {
        m.b(event, "event");
        eventSubject.onNext(event);
    }

    /**
     * Filter runs before map, so the cast in the mapper only sees MatchCountdownStarted; in the
     * other order any other event would throw ClassCastException.
     */
    public final r<MatchCountdownStarted> observeMatchCountdownStarted() {
        r<MatchCountdownStarted> map = eventSubject.filter(MatchCountdownStartedFilter.INSTANCE)
                .map(MatchCountdownStartedMapper.INSTANCE);
        m.a(map, "eventSubject.filter { it\u2026s MatchCountdownStarted }");
        return map;
    }
}
