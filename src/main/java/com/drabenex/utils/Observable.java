/*
 * A contract for registering, removing and clearing typed observers.
 */
package com.drabenex.utils;

public interface Observable<T> {
    public void addObserver(Observer<T> observer);

    public void removeObserver(Observer<T> observer);

    public void clearObservers();
}
