package com.drabenex.preguntados.data.model.exception;

/**
 * A server error that no dedicated exception stands for: keeps the server's code and message.
 */
public class CustomServerException extends RuntimeException {
    private final int code;

    public CustomServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
