/*
 * Storage for the active Clock: find emits it or completes empty, and put stores one.
 */
package com.drabenex.preguntados.ranking.v1.clock.infrastructure;

import com.drabenex.preguntados.ranking.v1.clock.domain.Clock;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface ClockRepository {
    Maybe<Clock> find();

    Completable put(Clock clock);
}
