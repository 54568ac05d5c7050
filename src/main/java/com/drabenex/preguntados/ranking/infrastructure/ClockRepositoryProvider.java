/*
 * Supplies a new InMemoryClockRepository each time invoke() runs. Factory wraps INSTANCE in a lazy
 * delegate, so that runs once and every ConfigClockService from createGameClock wraps the same
 * repository.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.clock.infrastructure.InMemoryClockRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClockRepositoryProvider extends Lambda<InMemoryClockRepository> implements Function0<InMemoryClockRepository> {
    public static final ClockRepositoryProvider INSTANCE = new ClockRepositoryProvider();

    @Override
    public final InMemoryClockRepository invoke() {
        return new InMemoryClockRepository();
    }

    ClockRepositoryProvider() {
        super(0);
    }
}
