/*
 * RxJava Function that maps a GameConfig to its server clock; GameConfigClock.getClock uses the
 * single INSTANCE.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service;

import com.drabenex.preguntados.survival.v2.core.domain.Clock;
import com.drabenex.preguntados.survival.v2.core.domain.GameConfig;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ServerClockExtractor<T, R> implements Function {
    public static final ServerClockExtractor INSTANCE = new ServerClockExtractor();

    ServerClockExtractor() {
    }

    public final Clock apply(GameConfig it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getServerClock();
    }

    @Override
    public Object apply(Object o) {
        return apply((GameConfig) o);
    }
}
