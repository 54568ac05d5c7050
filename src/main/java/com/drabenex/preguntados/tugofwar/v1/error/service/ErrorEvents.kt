/*
 * Declares an error channel: notify pushes an Error in, and observe returns an Observable of
 * errors.
 */
package com.drabenex.preguntados.tugofwar.v1.error.service

import com.drabenex.preguntados.tugofwar.v1.error.domain.Error
import io.reactivex.rxjava3.core.Observable

interface ErrorEvents {

    fun observe(): Observable<Error>
    fun notify(error: Error)

}
