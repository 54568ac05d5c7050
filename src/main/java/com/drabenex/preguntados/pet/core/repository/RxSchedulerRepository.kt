package com.drabenex.preguntados.pet.core.repository

import jt.b_2

interface RxSchedulerRepository {

    fun put(disposable: b_2)

    /**
     * Nullable result: callers must handle get() returning no disposable.
     */
    fun get() : b_2?

    fun clear()

}
