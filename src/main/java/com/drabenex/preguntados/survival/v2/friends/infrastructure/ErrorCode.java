/*
 * Enumerates the failures of private room operations. Each constant pairs a numeric code with a
 * short English description, and both are exposed through final getters.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure;

public enum ErrorCode {

    CREATE_PRIVATE_ROOM_ERROR(4400, "error creating private game"),
    INVITE_PRIVATE_GAME_ERROR(4401, "error creating invite link"),
    JOIN_PRIVATE_ROOM_FAILED(4402, "join private room error"),
    START_PRIVATE_GAME_FAILED(4404, "start private game error"),
    LEAVE_GAME_ERROR(4490, "error executing leave game action"),
    OBSERVE_PRIVATE_ROOM_ERROR(4491, "error when observes room events");

    /**
     * Each constant has a distinct code, but the codes are not consecutive, so map them by value
     * rather than by ordinal or arithmetic.
     */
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
