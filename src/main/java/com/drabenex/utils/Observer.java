/*
 * A single-method callback that receives each value pushed by an Observable.
 */
package com.drabenex.utils;

public interface Observer<T> {
    public void notify(T model);
}
