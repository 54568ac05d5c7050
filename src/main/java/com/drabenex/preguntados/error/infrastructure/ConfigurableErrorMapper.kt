/*
 * Maps a Throwable to an Error whose code comes from its class, or else a default.
 */
package com.drabenex.preguntados.error.infrastructure

import com.drabenex.preguntados.error.core.domain.Error
import com.drabenex.preguntados.error.core.service.ErrorMapper

class ConfigurableErrorMapper(
    private val errorMap: Map<Class<out Throwable>, Long>,
    private val defaultErrorCode: Long
) : ErrorMapper {

    override fun map(throwable: Throwable): Error {
        // The lookup uses the exact runtime class, so subclasses miss: with IOException mapped to
        // 5, a FileNotFoundException gets the default.
        val errorCode: Long = errorMap[throwable.javaClass] ?: defaultErrorCode
        return Error(errorCode, throwable)
    }
}
