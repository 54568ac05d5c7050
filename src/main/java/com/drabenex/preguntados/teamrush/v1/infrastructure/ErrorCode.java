/*
 * Pairs each team rush error case with a numeric code and a readable description, both fixed per
 * constant and exposed through getters.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure;

public enum ErrorCode {
    CONNECTION_ERROR(6200L, "connection error"),
    INVALID_GAME_STATUS(6203L, "Invalid game status"),
    SOCKET_CLOSE(6206L, "Unexpected web socket close"),
    TIME_OUT_CONNECTION_SOCKET(6210L, "time out connection socket");

    /**
     * Held as a long; for example, CONNECTION_ERROR.getCode() returns 6200L.
     */
    private final long code;
    private final String description;

    private ErrorCode(long code, String description) {
        this.code = code;
        this.description = description;
    }

    public final long getCode() {
        return this.code;
    }

    public final String getDescription() {
        return this.description;
    }
}
