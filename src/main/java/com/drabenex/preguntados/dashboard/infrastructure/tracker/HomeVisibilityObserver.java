package com.drabenex.preguntados.dashboard.infrastructure.tracker;

import f.b.r;
import f.b.r0.c_2;

import g.y;

public final class HomeVisibilityObserver {

    private final c_2<y> observer = c_2.b();

    /**
     * Each notifyVisible call pushes y.a into observer, and subscribers see it through this
     * observable.
     */
    public final r<y> getObservable() {
        return observer;
    }

    /**
     * prepareVisibility always runs before y.a is pushed, on every call.
     */
    public final void notifyVisible() {
        prepareVisibility();
        observer.onNext(y.a);
    }

    private final void prepareVisibility() {
        //no-op.
    }
}
