package com.drabenex.preguntados.pet.infrastructure.error

import com.drabenex.preguntados.pet.error.action.NewError
import com.drabenex.preguntados.pet.error.action.ObserveError
import ht.u_2

class ErrorService(private val newError: NewError,
                   private val observeError: ObserveError) {

    fun notify(throwable: Throwable) {
        newError.invoke(throwable)
    }

    /**
     * Emits only the numeric code of each observed error; the throwable is dropped by
     * ErrorCodeMapper.
     */
    fun observe(): u_2<Long> {
        return observeError
                .invoke()
                .map(ErrorCodeMapper)
    }
}
