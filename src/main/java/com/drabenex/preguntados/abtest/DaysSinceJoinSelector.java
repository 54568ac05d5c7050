/*
 * Maps an app configuration to its days-since-join count, boxed as an Integer, so it can be passed
 * to an Optional-style map call. INSTANCE is the shared stateless selector.
 */
package com.drabenex.preguntados.abtest;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import com.annimon.stream.function.Function;

final class DaysSinceJoinSelector<T, R> implements Function {
    public static final DaysSinceJoinSelector INSTANCE = new DaysSinceJoinSelector();

    @Override
    public Object apply(Object config) {
        return Integer.valueOf(this.extractDaysSinceJoin((PreguntadosAppConfig)config));
    }

    public final int extractDaysSinceJoin(PreguntadosAppConfig it) {
        return it.getDaysSinceJoin();
    }
}
