package com.drabenex.preguntados.survival.v2.infrastructure.error.tracker

import ht.b_2
import ht.d0_2
import ht.u_2

interface ExceptionTracker {

    fun trackError(throwable: Throwable)

    /**
     * Tracks the error as a side effect; the error still reaches downstream.
     */
    fun <T> u_2<T>.trackOnDomainError(): u_2<T> =
        doOnError { trackError(it) }

    fun <T> d0_2<T>.trackOnDomainError(): d0_2<T> =
        k { trackError(it) }

    fun b_2.trackOnDomainError(): b_2 =
        u { trackError(it) }
}
