/*
 * Works as an RxJava error-resume function. Whatever Throwable arrives is ignored, and a
 * Completable that fails with a new ConfigurationException takes its place, so downstream
 * subscribers see only that one error type.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.core.domain.exception.ConfigurationException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

/**
 * Replaces any error while loading the supported events with a {@link ConfigurationException}.
 */
final class ConfigurationFallback implements Function<Throwable, CompletableSource> {
    /**
     * Shared instance. The class has no fields, so one object can serve every chain that resumes
     * with it.
     */
    static final ConfigurationFallback INSTANCE = new ConfigurationFallback();

    ConfigurationFallback() {
    }

    @Override
    public final Completable apply(Throwable it) {
        return Completable.error(new ConfigurationException());
    }
}
