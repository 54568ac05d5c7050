package com.drabenex.preguntados.pet.infrastructure.error

import com.drabenex.preguntados.pet.error.domain.Error
import com.drabenex.preguntados.pet.error.service.ErrorEvents
import ht.u_2
import ju.d

class RxErrorEvents : ErrorEvents {

    /**
     * Each instance holds one stream, so observers only see errors notified through this same
     * object.
     */
    private val subject: d<Error> = d.c<Error>()

    override fun notify(error: Error) {
        subject.onNext(error)
    }

    override fun observe(): u_2<Error> = subject

}
