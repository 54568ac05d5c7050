/*
 * Holds one Clock in a field; find returns it or an empty Maybe, and put replaces it.
 */
package com.drabenex.preguntados.ranking.v1.clock.infrastructure;

import com.drabenex.preguntados.ranking.v1.clock.domain.Clock;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Action;

public final class InMemoryClockRepository implements ClockRepository {
    private Clock clock;

    @Override
    public Maybe<Clock> find() {
        // The field is read when find is called, so the returned Maybe holds that snapshot and not
        // the value from later puts.
        Clock current = this.clock;
        if(current != null) {
            Maybe<Clock> found = Maybe.just(current);
            if(found != null) {
                return found;
            }
        }

        return Maybe.empty();
    }

    @Override
    public Completable put(final Clock clock) {
        // fromAction defers the write until subscription, so calling put without subscribing
        // leaves the stored clock unchanged.
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                InMemoryClockRepository.this.clock = clock;
            }
        });
        return completable;
    }
}
