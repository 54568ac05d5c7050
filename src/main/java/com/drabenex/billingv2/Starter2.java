/*
 * Adapts the factory's starter to a Callable: each call fetches it from the shared ActionFactory
 * and returns the Completable that start() produces.
 */
package com.drabenex.billingv2;

import com.drabenex.billingv2.core.factory.ActionFactory;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import java.util.concurrent.Callable;

final class Starter2<V> implements Callable<CompletableSource> {
    public static final Starter2 INSTANCE = new Starter2<>();

    @Override
    public final Completable call() {
        return ActionFactory.INSTANCE.provideStarter().start();
    }
}
