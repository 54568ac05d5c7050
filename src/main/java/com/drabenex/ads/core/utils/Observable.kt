/*
 * Registration contract for observers receiving values of type T.
 */
package com.drabenex.ads.core.utils

interface Observable<T> {

    fun addObserver(observer: Observer<T>)

    fun clearObservers()

    fun removeObserver(observer: Observer<T>)

}
