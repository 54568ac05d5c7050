package com.drabenex.preguntados.datasource.errorhandler;

import com.drabenex.preguntados.data.model.exception.CustomServerException;

/**
 * A server error of this game, with the server's code and message.
 */
public class PreguntadosException extends CustomServerException {

    public PreguntadosException(int code, String message) {
        super(code, message);
    }
}
