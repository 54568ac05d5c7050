package com.drabenex.preguntados.ranking.clock.infrastructure;

import com.drabenex.preguntados.ranking.clock.domain.Clock;

import e.b.b_2;
import e.b.j0.a_2;
import e.b.k;

import f.e0.d.m;

/**
 * Holds at most one clock in memory. A later put replaces the earlier clock.
 */
public final class InMemoryClockRepository implements ClockRepository {
    private Clock clock;

    @Override
    public k<Clock> find() {
        k<Clock> maybe;
        Clock current = this.clock;
        // With no clock stored, find yields an empty result instead of null.
        if (current == null || (maybe = k.e(current)) == null) {
            maybe = k.g();
            m.a((Object) maybe, "Maybe.empty()");
        }
        return maybe;
    }

    @Override
    public b_2 put(final Clock clock) {
        m.b(clock, "clock");
        b_2 completable = b_2.e(new a_2() {
            @Override
            public final void run() {
                // The assignment runs only when this action runs, not when put is called.
                InMemoryClockRepository.this.clock = clock;
            }
        });
        m.a((Object) completable, "Completable.fromAction { this.clock = clock }");
        return completable;
    }
}
