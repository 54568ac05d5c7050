/*
 * Asynchronous storage for a Clock; find may complete empty when none has been stored.
 */
package com.drabenex.preguntados.ranking.clock.infrastructure;

import com.drabenex.preguntados.ranking.clock.domain.Clock;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface ClockRepository {
    Maybe<Clock> find();

    Completable put(Clock clock);
}
