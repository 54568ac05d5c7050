package com.drabenex.preguntados.pet.error.service

import com.drabenex.preguntados.pet.error.domain.Error
import ht.u_2

interface ErrorEvents {

    /**
     * NewError calls this only after ErrorTracker.track for the same error.
     */
    fun notify(error: Error)

    fun observe(): u_2<Error>

}
