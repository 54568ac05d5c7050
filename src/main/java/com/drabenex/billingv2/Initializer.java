/*
 * Adapts the factory's initialize action to a Callable: each call fetches it from the shared
 * ActionFactory and returns the Completable that invoke() produces.
 */
package com.drabenex.billingv2;

import com.drabenex.billingv2.core.factory.ActionFactory;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import java.util.concurrent.Callable;

final class Initializer<V> implements Callable<CompletableSource> {
    public static final Initializer INSTANCE = new Initializer<>();

    @Override
    public final Completable call() {
        return ActionFactory.INSTANCE.provideInitialize().invoke();
    }
}
