/*
 * Holds a single Clock in a field and exposes it through RxJava types.
 */
package com.drabenex.preguntados.ranking.clock.infrastructure;

import com.drabenex.preguntados.ranking.clock.domain.Clock;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryClockRepository implements ClockRepository {
    /**
     * Null until a put has been subscribed and has run.
     */
    private Clock clock;

    @Override
    public Maybe<Clock> find() {
        Maybe<Clock> maybe;
        Clock current = this.clock;
        // The field is read when find is called, not when the Maybe is subscribed. If no clock is
        // set at that moment, the result is an empty Maybe.
        if (current == null || (maybe = Maybe.just(current)) == null) {
            maybe = Maybe.empty();
            Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.empty()");
        }
        return maybe;
    }

    @Override
    public Completable put(final Clock clock) {
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        // The clock is stored only when the returned Completable is subscribed, so calling put
        // alone changes nothing.
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                InMemoryClockRepository.this.clock = clock;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction { this.clock = clock }");
        return completable;
    }
}
