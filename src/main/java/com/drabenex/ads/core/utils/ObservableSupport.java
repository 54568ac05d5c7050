package com.drabenex.ads.core.utils;

import java.util.Set;

import m.a0.f0;
import m.f0.d.m_2;

public final class ObservableSupport<T> implements Observable<T>, EventPublisher<T> {
    /**
     * Each add and remove replaces this field, so a notify loop keeps iterating the set it read
     * when it began.
     */
    private Set<Observer<T>> observers = f0.b();

    @Override
    public void addObserver(Observer<T> observer) {
        m_2.c(observer, "observer");
        this.observers = f0.f(this.observers, observer);
    }

    @Override
    public void removeObserver(Observer<T> observer) {
        m_2.c(observer, "observer");
        this.observers = f0.e(this.observers, observer);
    }

    @Override
    public void clearObservers() {
        this.observers = f0.b();
    }

    @Override
    public void notify(T event) {
        for (Observer<T> observer : this.observers) {
            observer.notify(event);
        }
    }
}
