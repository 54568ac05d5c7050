package com.drabenex.preguntados.elrerio;

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;

import io.reactivex.functions.Consumer;

/**
 * Stateless shared instance that passes each clock fetched by syncClock to ElreRioModule.setClock.
 */
final class ClockConsumer<T> implements Consumer<Clock> {
    public static final ClockConsumer INSTANCE = new ClockConsumer<>();

    ClockConsumer() {
    }

    @Override
    public final void accept(Clock clock) {
        ElreRioModule companion = ElreRioModule.Companion.getInstance();
        companion.setClock(clock);
    }
}
