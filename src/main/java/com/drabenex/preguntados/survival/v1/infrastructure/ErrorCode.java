/*
 * Fixed error codes, each pairing a numeric code with a readable description exposed through
 * getters.
 */
package com.drabenex.preguntados.survival.v1.infrastructure;

public enum ErrorCode {
    /**
     * Codes are used as given and are not derived from the ordinal.
     */
    CONNECTION_ERROR(4200, "connection error"),
    INVALID_GAME_STATUS(4203, "Invalid game status"),
    SOCKET_CLOSE(4206, "Unexpected web socket close");

    private final long code;
    private final String description;

    ErrorCode(long code, String description) {
        this.code = code;
        this.description = description;
    }

    public final long getCode() {
        return code;
    }

    public final String getDescription() {
        return description;
    }
}
