package com.drabenex.preguntados.data.model.exception;

/**
 * Error body of an HTTP 400 answer, read by Gson: the server's error code and its message.
 */
public class ServerExceptionResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
