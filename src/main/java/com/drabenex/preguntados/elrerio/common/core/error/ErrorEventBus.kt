package com.drabenex.preguntados.elrerio.common.core.error

import com.drabenex.preguntados.elrerio.common.core.domain.ElreRioError
import ht.u_2
import ju.d

class ErrorEventBus {
    private val eventSubject: d<ElreRioError> = d.c()

    /**
     * Returns the same subject that publish pushes into, so observers share one stream.
     */
    fun observeError(): u_2<ElreRioError> {
        return eventSubject
    }

    fun publish(error: ElreRioError) {
        eventSubject.onNext(error)
    }
}
