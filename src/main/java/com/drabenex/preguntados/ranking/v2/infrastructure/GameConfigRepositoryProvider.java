/*
 * Builds an InMemoryClockRepository on demand through a Kotlin no-argument function; the shared
 * INSTANCE holds no state, so it can be reused freely.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.clock.infrastructure.InMemoryClockRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GameConfigRepositoryProvider extends Lambda<InMemoryClockRepository> implements Function0<InMemoryClockRepository> {

    public static final GameConfigRepositoryProvider INSTANCE = new GameConfigRepositoryProvider();

    GameConfigRepositoryProvider() {
        super(0);
    }

    @Override
    public final InMemoryClockRepository invoke() {
        // Nothing is cached: each invoke returns a new, separate repository.
        return new InMemoryClockRepository();
    }
}
