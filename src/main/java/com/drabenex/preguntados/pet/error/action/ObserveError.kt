/*
 * Exposes the ErrorEvents stream, so subscribers receive each Error published through notify.
 */
package com.drabenex.preguntados.pet.error.action

import com.drabenex.preguntados.pet.error.domain.Error
import com.drabenex.preguntados.pet.error.service.ErrorEvents
import io.reactivex.rxjava3.core.Observable

class ObserveError(
    private val errorEvents: ErrorEvents
) {

    operator fun invoke(): Observable<Error> {
        return errorEvents.observe()
    }

}
