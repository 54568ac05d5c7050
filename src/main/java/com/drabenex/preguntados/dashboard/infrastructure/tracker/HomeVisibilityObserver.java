package com.drabenex.preguntados.dashboard.infrastructure.tracker;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class HomeVisibilityObserver {

    private final PublishSubject<Unit> observer = PublishSubject.create();

    /**
     * Each notifyVisible call pushes Unit.INSTANCE into observer, and subscribers see it through this
     * observable.
     */
    public final Observable<Unit> getObservable() {
        return observer;
    }

    /**
     * prepareVisibility always runs before Unit.INSTANCE is pushed, on every call.
     */
    public final void notifyVisible() {
        prepareVisibility();
        observer.onNext(Unit.INSTANCE);
    }

    private final void prepareVisibility() {
        //no-op.
    }
}
