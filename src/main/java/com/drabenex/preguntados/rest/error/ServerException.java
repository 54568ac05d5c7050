package com.drabenex.preguntados.rest.error;

/**
 * An error answer of the game's server, with the server's code and message.
 */
public class ServerException extends RuntimeException {
    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
