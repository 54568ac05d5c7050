/*
 * Publishes each reported Error through a SingleLiveEvent, which observers subscribe to through
 * the events property.
 */
package com.drabenex.preguntados.error.infrastructure

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.error.core.domain.Error
import com.drabenex.preguntados.error.core.service.ErrorEvents

class SingleLiveErrorEvents : ErrorEvents {

    val events = SingleLiveEvent<Error>()

    override fun notify(error: Error) {
        events.postValue(error)
    }
}
