/*
 * Builds the InMemoryClockRepository for Factory's clock lazy delegate. Because the delegate calls
 * invoke only once, every ConfigClockService from createGameClock ends up over that single
 * repository.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.clock.infrastructure.InMemoryClockRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InMemoryClockRepositoryProvider extends Lambda<InMemoryClockRepository> implements Function0<InMemoryClockRepository> {
    public static final InMemoryClockRepositoryProvider INSTANCE = new InMemoryClockRepositoryProvider();

    InMemoryClockRepositoryProvider() {
        super(0);
    }

    @Override
    public final InMemoryClockRepository invoke() {
        return new InMemoryClockRepository();
    }
}
