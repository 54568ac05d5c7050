/*
 * Turns a server error response into a CommonException that carries the response's code and
 * message, so callers get an unchecked exception built from the server's reply.
 */
package com.drabenex.gamescommon.datasource.errorhandler;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;
import com.drabenex.preguntados.data.model.exception.ServerExceptionResponse;

public class CommonServerExceptionMapper implements ServerExceptionMapper {

    public static CommonServerExceptionMapper create(){
        return new CommonServerExceptionMapper();
    }

    @Override
    public RuntimeException from(ServerExceptionResponse response) {
        return new CommonException(response.getCode(), response.getMessage());
    }
}
