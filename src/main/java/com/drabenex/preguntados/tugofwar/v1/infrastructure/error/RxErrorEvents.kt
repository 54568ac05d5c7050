package com.drabenex.preguntados.tugofwar.v1.infrastructure.error

import com.drabenex.preguntados.tugofwar.v1.error.domain.Error
import com.drabenex.preguntados.tugofwar.v1.error.service.ErrorEvents
import ht.u_2
import ju.d

class RxErrorEvents : ErrorEvents {

    private val errorPublishSubject: d<Error> = d.c()

    override fun notify(error: Error) {
        errorPublishSubject.onNext(error)
    }

    /**
     * Returns the same object notify feeds, so observers receive every error passed to notify.
     */
    override fun observe(): u_2<Error> {
        return errorPublishSubject
    }
}
