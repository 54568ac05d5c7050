/*
 * Storage contract for one Clock: find may complete empty, and put reports completion through a
 * Completable.
 */
package com.drabenex.preguntados.ranking.v2.clock.infrastructure;

import com.drabenex.preguntados.ranking.v2.clock.domain.Clock;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface ClockRepository {

    Maybe<Clock> find();

    Completable put(Clock clock);
}
