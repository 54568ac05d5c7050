/*
 * Returns a new HomeVisibilityObserver on each invoke, as a no-argument Function0 shared through
 * the single INSTANCE; super(0) declares zero arity.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker;

import kotlin.jvm.internal.Lambda;

final class HomeVisibilityObserverFactory extends Lambda<HomeVisibilityObserver> implements kotlin.jvm.functions.Function0<HomeVisibilityObserver> {
    public static final HomeVisibilityObserverFactory INSTANCE = new HomeVisibilityObserverFactory();

    @Override
    public final HomeVisibilityObserver invoke() {
        return new HomeVisibilityObserver();
    }

    HomeVisibilityObserverFactory() {
        super(0);
    }
}
