/*
 * Enumerates the ranking module's error kinds, each carrying a fixed numeric code and a readable
 * description that the two getters return unchanged. Codes run from 4300 to 4304 and then from
 * 4312 to 4314.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

public enum ErrorCode {
    INVALID_RANKING_STATUS(4300L, "Invalid ranking status"),
    NO_SEASON(4301L, "No season"),
    RANKING_NOT_FOUND(4302L, "Local ranking not found"),
    PLAYER_NOT_FOUND_IN_RANKING(4303L, "The player does not belong to the ranking"),
    COLLECT_ERROR(4304L, "Reward collect error"),
    JOIN_ERROR(4312L, "Unable to join ranking"),
    CONFIGURATION_ERROR(4313L, "unable to find configuration"),
    UNKNOWN_ERROR(4314L, "unknown error");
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
