/*
 * RxJava Function that builds a ServerClock from a Configuration's server time in milliseconds. It
 * holds no state, so the single INSTANCE can be shared by every caller.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.clock;

import com.drabenex.preguntados.elrerio.common.core.domain.configuration.Configuration;

import io.reactivex.functions.Function;

final class ConfigurationToServerClockMapper implements Function<Configuration, ServerClock> {
    public static final ConfigurationToServerClockMapper INSTANCE = new ConfigurationToServerClockMapper();

    ConfigurationToServerClockMapper() {
    }

    @Override
    public final ServerClock apply(Configuration it) {
        return new ServerClock(it.getServerTimeInMilliseconds());
    }
}
