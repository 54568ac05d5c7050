/*
 * Lets callers add, remove or clear observers of values of type T.
 */
package com.drabenex.ads.core.utils;

public interface Observable<T> {
   void addObserver(Observer<T> observer);

   void clearObservers();

   void removeObserver(Observer<T> observer);
}
