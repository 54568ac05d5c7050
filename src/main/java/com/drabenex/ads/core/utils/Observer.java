/*
 * Callback that receives each value of type T through notify.
 */
package com.drabenex.ads.core.utils;

public interface Observer<T> {
   void notify(T value);
}
