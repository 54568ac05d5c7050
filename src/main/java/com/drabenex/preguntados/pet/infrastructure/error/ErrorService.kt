/*
 * Gives callers one entry point to the error actions: notify hands a throwable to NewError, and
 * observe streams the codes of the errors that ObserveError emits, via ErrorCodeMapper.
 */
package com.drabenex.preguntados.pet.infrastructure.error

import com.drabenex.preguntados.pet.error.action.NewError
import com.drabenex.preguntados.pet.error.action.ObserveError
import io.reactivex.rxjava3.core.Observable

class ErrorService(private val newError: NewError,
                   private val observeError: ObserveError) {

    fun notify(throwable: Throwable) {
        newError.invoke(throwable)
    }

    fun observe(): Observable<Long> {
        return observeError
                .invoke()
                .map(ErrorCodeMapper)
    }
}
