/*
 * Error channel: notify publishes an Error, and observe streams published errors.
 */
package com.drabenex.preguntados.pet.error.service

import com.drabenex.preguntados.pet.error.domain.Error
import io.reactivex.rxjava3.core.Observable

interface ErrorEvents {

    fun notify(error: Error)

    fun observe(): Observable<Error>

}
