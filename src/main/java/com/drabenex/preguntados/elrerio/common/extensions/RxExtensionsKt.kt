@file:JvmName("RxExtensionsKt")

package com.drabenex.preguntados.elrerio.common.extensions

import ht.u_2

/**
 * R is reified so `is R` works at runtime; the cast cannot fail after the filter.
 */
inline fun <T, reified R : T> u_2<T>.filterClass(): u_2<R> =
    this.filter { it is R }.map { it as R }
