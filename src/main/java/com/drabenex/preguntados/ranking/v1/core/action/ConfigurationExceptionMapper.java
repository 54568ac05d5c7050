/*
 * Replaces any error it receives with a Completable that fails with a new ConfigurationException,
 * dropping the original cause. UpdateRankingPointsEvents applies it to its whole fetch-and-save
 * chain. The mapper is stateless, so one INSTANCE is shared.
 */
package com.drabenex.preguntados.ranking.v1.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.exception.ConfigurationException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ConfigurationExceptionMapper<T, R> implements Function<Throwable, CompletableSource> {
    public static final ConfigurationExceptionMapper INSTANCE = new ConfigurationExceptionMapper();

    ConfigurationExceptionMapper() {
    }

    public final Completable apply(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Completable.error(new ConfigurationException());
    }
}
