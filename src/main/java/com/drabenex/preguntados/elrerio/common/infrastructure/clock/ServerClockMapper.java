/*
 * Shared RxJava mapping function that turns a fetched Configuration into a ServerClock built from
 * its server timestamp. The clock offset is fixed at the moment apply runs, so a delay before
 * mapping skews it.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.clock;

import com.drabenex.preguntados.elrerio.common.core.domain.configuration.Configuration;

import io.reactivex.functions.Function;

final class ServerClockMapper<T, R> implements Function<Configuration, ServerClock> {
    public static final ServerClockMapper INSTANCE = new ServerClockMapper();

    ServerClockMapper() {
    }

    @Override
    public final ServerClock apply(Configuration it) {
        return new ServerClock(it.getServerTimeInMilliseconds());
    }
}
