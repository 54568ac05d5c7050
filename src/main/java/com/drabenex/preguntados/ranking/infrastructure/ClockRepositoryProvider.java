package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.clock.infrastructure.InMemoryClockRepository;

import f.e0.c.a_2;
import f.e0.d.n;

/**
 * invoke creates a new, empty clock repository per call. Factory's delegate is what makes the
 * clock state shared.
 */
final class ClockRepositoryProvider extends n<InMemoryClockRepository> implements a_2<InMemoryClockRepository> {
    public static final ClockRepositoryProvider INSTANCE = new ClockRepositoryProvider();

    @Override
    public final InMemoryClockRepository invoke() {
        return new InMemoryClockRepository();
    }

    ClockRepositoryProvider() {
        super(0);
    }
}
