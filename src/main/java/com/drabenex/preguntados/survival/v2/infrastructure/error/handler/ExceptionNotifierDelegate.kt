package com.drabenex.preguntados.survival.v2.infrastructure.error.handler

import com.drabenex.preguntados.survival.v2.infrastructure.error.ErrorCodeMapper
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import ju.f_2

internal class ExceptionNotifierDelegate(
    private val errorSubject: f_2<GameErrorHandler.GameErrorData>
) : ExceptionNotifier {

    override fun notifyDomainError(throwable: Throwable) {
        val errorCode = ErrorCodeMapper.map(throwable)

        // Throwables without a mapped code emit nothing; subscribers only ever receive the code.
        errorCode?.let {
            errorSubject.onNext(GameErrorHandler.GameErrorData(it.code))
        }
    }
}
