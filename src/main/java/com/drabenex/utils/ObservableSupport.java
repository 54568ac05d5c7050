/*
 * Implements Observable with immutable Kotlin lists that are replaced on every change. notify
 * walks the list it read at the start, so observers added or removed during a notification only
 * affect later calls.
 */
package com.drabenex.utils;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

public final class ObservableSupport<T> implements Observable<T> {

    private List<Observer<T>> observers = CollectionsKt.emptyList();

    @Override
    public void addObserver(Observer<T> observer) {
        // No duplicate check, so an observer added twice is notified twice.
        observers = CollectionsKt.plus(observers, observer);
    }

    @Override
    public void clearObservers() {
        observers = CollectionsKt.emptyList();
    }

    public final void notify(T element) {
        Iterator<Observer<T>> iter = observers.iterator();
        while (iter.hasNext()) {
            iter.next().notify(element);
        }
    }

    @Override
    public void removeObserver(Observer<T> observer) {
        // minus removes only the first matching entry, so a duplicate needs one remove per add.
        observers = CollectionsKt.minus((Iterable) observers, (Object) observer);
    }

}
