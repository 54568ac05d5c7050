/*
 * Keeps a single Clock in a field. find wraps it in a Maybe or returns an empty one, and put
 * replaces it only when its Completable runs.
 */
package com.drabenex.preguntados.ranking.v2.clock.infrastructure;

import com.drabenex.preguntados.ranking.v2.clock.domain.Clock;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Action;

public final class InMemoryClockRepository implements ClockRepository {

    private Clock clock;

    @Override
    public Maybe<Clock> find() {
        Maybe maybe;
        // Reads the field once, so the value that is checked is the value that is emitted.
        Clock clock = this.clock;
        if (clock != null) {
            maybe = Maybe.just(clock);
            if (maybe != null) {
                return maybe;
            }
        }
        maybe = Maybe.empty();
        return maybe;
    }

    @Override
    public Completable put(final Clock clock) {
        // The assignment happens on subscription, not when put is called, so a Completable that is
        // never subscribed stores nothing.
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                InMemoryClockRepository.this.clock = clock;
            }
        });
        return completable;
    }
}
