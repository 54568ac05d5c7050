/*
 * Narrows an Observable to items that are R, dropping the rest and casting survivors.
 */
@file:JvmName("RxExtensionsKt")

package com.drabenex.preguntados.elrerio.common.extensions

import io.reactivex.rxjava3.core.Observable

inline fun <T : Any, reified R : T> Observable<T>.filterClass(): Observable<R> =
    this.filter { it is R }.map { it as R }
