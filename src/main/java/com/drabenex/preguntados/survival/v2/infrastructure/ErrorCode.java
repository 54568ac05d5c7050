/*
 * Error kinds, each paired with a fixed numeric code and a short English description. Codes 42xx
 * cover connection, socket, game, question and message-handling errors, and 43xx cover ranking,
 * season, reward and attempts errors. The constants are not in numeric order:
 * TIME_OUT_CONNECTION_SOCKET (4210) comes after 4306.
 */
package com.drabenex.preguntados.survival.v2.infrastructure;

public enum ErrorCode {
    CONNECTION_ERROR(4200, "connection error"),
    INVALID_GAME_STATUS(4203, "Invalid game status"),
    SOCKET_CLOSE(4206, "Unexpected web socket close"),
    GAME_NOT_CREATED(4207, "Game not created"),
    QUESTION_NOT_RECEIVED(4208, "Question not received"),
    INVALID_QUESTION_RECEIVED(4209, "Invalid question received"),
    INVALID_RANKING_STATUS(4300, "Invalid ranking status"),
    NO_SEASON(4301, "No season"),
    RANKING_NOT_FOUND(4302, "Local ranking not found"),
    PLAYER_NOT_FOUND_IN_RANKING(4303, "The player does not belong to the ranking"),
    COLLECT_ERROR(4304, "Reward collect error"),
    ATTEMPTS_NOT_FOUND_ERROR(4305, "No attempts in storage"),
    PLAYER_CANT_RENEW_ERROR(4306, "renew attempts error"),
    TIME_OUT_CONNECTION_SOCKET(4210, "time out connection socket"),
    HANDLING_MESSAGE_ERROR(4277, "error handling message");
    
    /**
     * code is independent of ordinal(): CONNECTION_ERROR has ordinal 0 but code 4200, so match
     * errors by getCode().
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
