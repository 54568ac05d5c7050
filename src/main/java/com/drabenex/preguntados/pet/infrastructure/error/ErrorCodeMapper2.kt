/*
 * Extracts the numeric code from an Error, so RxJava map steps can emit codes alone.
 */
package com.drabenex.preguntados.pet.infrastructure.error

import com.drabenex.preguntados.pet.error.domain.Error
import io.reactivex.rxjava3.functions.Function

object ErrorCodeMapper : Function<Error, Long> {

    override fun apply(t: Error): Long {
        return t.code
    }

}
