/*
 * Turns any error into a failed Completable carrying a new ConfigurationException, so callers
 * handle a single error type whatever actually went wrong.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import com.drabenex.preguntados.ranking.v2.core.domain.exception.ConfigurationException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

final class ConfigurationErrorMapper<T, R> implements Function<Throwable, CompletableSource> {
    public static final ConfigurationErrorMapper INSTANCE = new ConfigurationErrorMapper();

    ConfigurationErrorMapper() {
    }

    @Override
    public final Completable apply(Throwable it) {
        // The incoming throwable is dropped, so its message and stack trace are not kept in the
        // new exception.
        return Completable.error(new ConfigurationException());
    }
}
