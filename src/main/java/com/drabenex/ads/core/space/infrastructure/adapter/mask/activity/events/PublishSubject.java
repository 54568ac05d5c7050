/*
 * Pairs an ObservableSupport with a remembered value, so the subject replays its latest value to
 * new observers. setValue first stores the value and then broadcasts it to the observers
 * registered at that moment. addObserver registers the observer first and then hands it the stored
 * value. A null stored value is not replayed, so an observer added then sees only later updates.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask.activity.events;

import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class PublishSubject<T> implements Observable<T> {

    private final ObservableSupport<T> observableSupport;
    private T lastValue;

    public PublishSubject(T currentValue) {
        this.lastValue = currentValue;
        this.observableSupport = new ObservableSupport<>();
    }

    /**
     * Skips null, so a subject created or last set with null sends nothing on registration.
     */
    private void replayLastValue(Observer<T> observer) {
        if (this.lastValue != null) {
            observer.notify(this.lastValue);
        }
    }

    public final void setValue(T newValue) {
        this.lastValue = newValue;
        this.observableSupport.notify(newValue);
    }

    public final T getCurrentValue() {
        return this.lastValue;
    }

    @Override
    public void addObserver(Observer<T> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.addObserver(observer);
        // Runs after registration, so the new observer gets the current value right away without
        // waiting for the next setValue.
        this.replayLastValue(observer);
    }

    @Override
    public void removeObserver(Observer<T> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.removeObserver(observer);
    }

    @Override
    public void clearObservers() {
        this.observableSupport.clearObservers();
    }
}
