package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.clock.infrastructure.InMemoryClockRepository;

import g.f0.c.a_2;
import g.f0.d.n;

/**
 * Builds the InMemoryClockRepository that every ConfigClockService from Factory is given through
 * gameConfigRepository$delegate.
 */
final class GameConfigRepositoryProvider extends n<InMemoryClockRepository> implements a_2<InMemoryClockRepository> {

    public static final GameConfigRepositoryProvider INSTANCE = new GameConfigRepositoryProvider();

    GameConfigRepositoryProvider() {
        super(0);
    }

    @Override
    public final InMemoryClockRepository invoke() {
        return new InMemoryClockRepository();
    }
}
