package com.drabenex.preguntados.ranking.clock.infrastructure;

import com.drabenex.preguntados.ranking.clock.domain.Clock;

import e.b.b_2;
import e.b.k;

/**
 * Storage for the active clock. find yields nothing when no clock is stored.
 */
public interface ClockRepository {
    k<Clock> find();

    b_2 put(Clock clock);
}
