/*
 * Reduces error data to its numeric code and drops the description.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import io.reactivex.functions.Function

internal object ErrorCodeMapper : Function<FindGameError.ErrorData, Long> {

    override fun apply(it: FindGameError.ErrorData): Long {
        return it.errorCode
    }

}
