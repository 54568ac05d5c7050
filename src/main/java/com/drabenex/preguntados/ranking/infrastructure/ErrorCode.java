/*
 * Lists ranking error kinds, each pairing a numeric code with a readable description read through
 * getCode() and getDescription(); for example JOIN_ERROR.getCode() returns 4312. Codes run 4300 to
 * 4304, then 4312 to 4314, so a new constant needs a number not already taken.
 */
package com.drabenex.preguntados.ranking.infrastructure;

public enum ErrorCode {
    INVALID_RANKING_STATUS(4300, "Invalid ranking status"),
    NO_SEASON(4301, "No season"),
    RANKING_NOT_FOUND(4302, "Local ranking not found"),
    PLAYER_NOT_FOUND_IN_RANKING(4303, "The player does not belong to the ranking"),
    COLLECT_ERROR(4304, "Reward collect error"),
    JOIN_ERROR(4312, "Unable to join ranking"),
    CONFIGURATION_ERROR(4313, "unable no find configuration"),
    UNKNOWN_ERROR(4314, "unknown error");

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
