/*
 * Turns a server error response into an unchecked exception, which it returns rather than throws,
 * so the caller decides when to raise it.
 */
package com.drabenex.preguntados.data.model.exception;

import com.drabenex.preguntados.data.model.exception.coins.NotEnoughCoinsException;



public class CommonServerExceptionMapper implements ServerExceptionMapper {
    @Override
    public RuntimeException from(ServerExceptionResponse response) {
        RuntimeException mappedException;
        switch (response.getCode()) {
            // server code for not enough coins
            case 2011:
                mappedException = new NotEnoughCoinsException();
                break;
            // Every other code keeps both the code and the message in a CustomServerException.
            default:
                mappedException = new CustomServerException(response.getCode(), response.getMessage());
                break;
        }
        return mappedException;
    }
}
