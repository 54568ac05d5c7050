/*
 * Callback through which a value of type T reaches an observer.
 */
package com.drabenex.ads.core.utils

interface Observer<T> {

    fun notify(value: T)

}
