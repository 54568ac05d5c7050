package com.drabenex.preguntados.pet.error.action

import com.drabenex.preguntados.pet.error.domain.Error
import com.drabenex.preguntados.pet.error.service.ErrorEvents
import ht.u_2

class ObserveError(
    private val errorEvents: ErrorEvents
) {

    /**
     * Hands back the stream of the ErrorEvents given at construction.
     */
    operator fun invoke(): u_2<Error> {
        return errorEvents.observe()
    }

}
