/*
 * Implements ExceptionNotifier by mapping a throwable to an error code and emitting it as
 * GameErrorData on the injected subject.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.error.handler

import com.drabenex.preguntados.survival.v2.infrastructure.error.ErrorCodeMapper
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import io.reactivex.rxjava3.subjects.Subject

internal class ExceptionNotifierDelegate(
    private val errorSubject: Subject<GameErrorHandler.GameErrorData>
) : ExceptionNotifier {

    override fun notifyDomainError(throwable: Throwable) {
        val errorCode = ErrorCodeMapper.map(throwable)

        // A throwable with no mapping is dropped and nothing is emitted.
        errorCode?.let {
            errorSubject.onNext(GameErrorHandler.GameErrorData(it.code))
        }
    }
}
