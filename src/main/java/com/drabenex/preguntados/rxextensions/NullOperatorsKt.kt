/*
 * Maps each item with the given function and drops null results. Each item is flatMapped to an
 * empty Observable or a one-item Observable.
 */
package com.drabenex.preguntados.rxextensions

import io.reactivex.rxjava3.core.Observable

inline fun <T : Any, R : Any> Observable<T>.mapNotNull(crossinline function: (T) -> R?): Observable<R> {
    return this.flatMap {
        val mappedItem = function(it)
        if (mappedItem == null)
            Observable.empty<R>()
        else {
            Observable.just(mappedItem)
        }
    }
}
