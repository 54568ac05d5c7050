/*
 * Keeps observers in an immutable Kotlin set that is replaced by a new one on each add, remove or
 * clear. notify walks the set that was current when it began, so observers changed during a
 * notification do not alter that pass.
 */
package com.drabenex.ads.core.utils;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ObservableSupport<T> implements Observable<T>, EventPublisher<T> {
    private Set<Observer<T>> observers = SetsKt.emptySet();

    @Override
    public void addObserver(Observer<T> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // Adding an observer that is already present leaves the set equal, so it is still notified
        // once per event.
        this.observers = SetsKt.plus(this.observers, observer);
    }

    @Override
    public void removeObserver(Observer<T> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observers = SetsKt.minus(this.observers, observer);
    }

    @Override
    public void clearObservers() {
        this.observers = SetsKt.emptySet();
    }

    @Override
    public void notify(T event) {
        // An observer that throws stops the loop, and the remaining observers miss this event.
        for (Observer<T> observer : this.observers) {
            observer.notify(event);
        }
    }
}
