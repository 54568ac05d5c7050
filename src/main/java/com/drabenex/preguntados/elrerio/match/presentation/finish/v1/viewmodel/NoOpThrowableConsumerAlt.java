/*
 * Same no-op error handler as NoOpThrowableConsumer, kept as a separate class and used for the
 * opponent's reaction stream in MatchFinishViewModel.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v1.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class NoOpThrowableConsumerAlt extends Lambda<Unit> implements Function1<Throwable, Unit> {
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final NoOpThrowableConsumerAlt INSTANCE = new NoOpThrowableConsumerAlt();

    NoOpThrowableConsumerAlt() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable error) {
        ignoreError(error);
        return Unit.INSTANCE;
    }

    // Errors from the opponent's reaction stream are ignored.
    public final void ignoreError(Throwable it) {
    }
}
