package com.drabenex.preguntados.dashboard.infrastructure.tracker;

import g.f0.d.n;

/**
 * Builds a new HomeVisibilityObserver on each invoke; INSTANCE backs the factory's delegate.
 */
final class HomeVisibilityObserverFactory extends n<HomeVisibilityObserver> implements g.f0.c.a_2<HomeVisibilityObserver> {
    public static final HomeVisibilityObserverFactory INSTANCE = new HomeVisibilityObserverFactory();

    @Override
    public final HomeVisibilityObserver invoke() {
        return new HomeVisibilityObserver();
    }

    HomeVisibilityObserverFactory() {
        super(0);
    }
}
