/*
 * Pulls the errorCode out of each FindGameError.ErrorData as an RxJava Function.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import io.reactivex.functions.Function

internal object ErrorCodeExtractor : Function<FindGameError.ErrorData, Long> {
    override fun apply(it: FindGameError.ErrorData) = it.errorCode
}
