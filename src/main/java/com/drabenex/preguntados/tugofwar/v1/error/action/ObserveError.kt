/*
 * Exposes the ErrorEvents stream, the service NewError.reportError notifies, as an Observable of
 * Error.
 */
package com.drabenex.preguntados.tugofwar.v1.error.action

import com.drabenex.preguntados.tugofwar.v1.error.domain.Error
import com.drabenex.preguntados.tugofwar.v1.error.service.ErrorEvents
import io.reactivex.rxjava3.core.Observable

class ObserveError(private val errorEvents: ErrorEvents) {

    operator fun invoke(): Observable<Error> =
        errorEvents.observe()

}
