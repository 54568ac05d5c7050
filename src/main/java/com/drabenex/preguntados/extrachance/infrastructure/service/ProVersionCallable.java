/*
 * Answers whether the app is the pro version by reading the AppVersion held in InstanceCache, for
 * use with Single.fromCallable.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AppVersion;

import java.util.concurrent.Callable;

final class ProVersionCallable<V> implements Callable<Boolean> {
    public static final ProVersionCallable INSTANCE = new ProVersionCallable();

    public final boolean isPro() {
        Object object = InstanceCache.get(AppVersion.class);
        // No cached AppVersion throws NullPointerException, which reaches subscribers as the
        // Single's error.
        if (object != null) {
            return ((AppVersion) object).isPro();
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public Boolean call() {
        return isPro();
    }
}
