/*
 * Implements ExceptionNotifier by turning each throwable into an ErrorCode with ErrorCodeMapper
 * and publishing it on the given ErrorNotifier. Unlisted exceptions are still reported, as
 * UNKNOWN_ERROR.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.error.handler

import com.drabenex.preguntados.ranking.v4.infrastructure.error.ErrorCodeMapper
import com.drabenex.preguntados.ranking.v4.infrastructure.error.ErrorNotifier

class ExceptionNotifierDelegate(private val errorNotifier: ErrorNotifier) : ExceptionNotifier {

    override fun notifyDomainError(throwable: Throwable) {
        val code = ErrorCodeMapper.map(throwable)
        errorNotifier.notify(code)
    }

}
