/*
 * Turns any economy-v2 event into the notification layer's Decrease value, a separate type that
 * shares the simple name EconomyEvent.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.preguntados.notification.local.EconomyEvent;

import io.reactivex.functions.Function;

// Maps every economy event that passes the filter to a local decrease event.
final class PreguntadosDataSourceFactory$economyV2Service$1$DecreaseEventMapper<T, R> implements Function {
    /**
     * The mapper holds no state, so this one shared object serves every subscription.
     */
    public static final PreguntadosDataSourceFactory$economyV2Service$1$DecreaseEventMapper INSTANCE = new PreguntadosDataSourceFactory$economyV2Service$1$DecreaseEventMapper<>();

    /**
     * The input is ignored, so a correct result depends on the upstream filter letting only lives
     * decreases through.
     */
    public final EconomyEvent apply(com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent it) {
        return EconomyEvent.Decrease;
    }

    /**
     * Raw entry point that RxJava map calls; the cast throws ClassCastException if anything but an
     * economy-v2 event arrives.
     */
    @Override
    public Object apply(Object event) {
        return apply((com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent) event);
    }

    PreguntadosDataSourceFactory$economyV2Service$1$DecreaseEventMapper() {
    }
}
