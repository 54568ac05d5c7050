package com.drabenex.preguntados.survival.v2.infrastructure.error.handler

import ht.b_2
import ht.d0_2
import ht.u_2

interface ExceptionNotifier {

    fun notifyDomainError(throwable: Throwable)

    /**
     * Reports the error as a side effect; the error still reaches downstream.
     */
    fun <T> u_2<T>.notifyDomainError(): u_2<T> =
        doOnError { notifyDomainError(it) }

    fun <T> d0_2<T>.notifyDomainError(): d0_2<T> =
        k { notifyDomainError(it) }

    fun b_2.notifyDomainError(): b_2 =
        u { notifyDomainError(it) }
}
