package com.drabenex.ads.core.utils;

/**
 * Takes one element of type T per notify call; ObservableSupport implements it by passing the
 * element to each registered observer.
 */
public interface EventPublisher<T> {

    void notify(T element);
}
