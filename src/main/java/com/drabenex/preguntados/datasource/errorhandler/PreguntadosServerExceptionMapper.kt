/*
 * Turns a server error response into a PreguntadosException that carries the response's code and
 * message; create() gives Java callers a static way to get an instance.
 */
package com.drabenex.preguntados.datasource.errorhandler

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper
import com.drabenex.preguntados.data.model.exception.ServerExceptionResponse

class PreguntadosServerExceptionMapper : ServerExceptionMapper {

    companion object {
        @JvmStatic
        fun create(): PreguntadosServerExceptionMapper {
            return PreguntadosServerExceptionMapper()
        }
    }

    override fun from(serverExceptionResponse: ServerExceptionResponse): PreguntadosException {
        return PreguntadosException(serverExceptionResponse.code, serverExceptionResponse.message)
    }
}
