/*
 * Serializable Gson model of one crown event: the user, a category, whether it was won and a
 * timestamp, each read from the JSON key of the same name.
 */
package com.drabenex.preguntados.classic.feedback.infrastructure.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CrownEventsResponse implements Serializable {

    @SerializedName("userId")
    private final long userId;
    @SerializedName("category")
    private final String category;
    @SerializedName("won")
    private final boolean won;
    @SerializedName("timestamp")
    private final long timestamp;

    /**
     * The parameter order is timestamp, userId, category, won, which differs from the field order.
     * Positional callers must follow this signature.
     */
    public CrownEventsResponse(long timestamp, long userId, String category, boolean won) {
        this.timestamp = timestamp;
        this.userId = userId;
        this.category = category;
        this.won = won;
    }

    public final String getCategory() {
        return this.category;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final boolean getWon() {
        return this.won;
    }
}
