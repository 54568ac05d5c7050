/*
 * Immutable Gson model of a card boost: a type string, an amount and a claim time, each bound to
 * the JSON key named in its @SerializedName.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

public final class CardBoost {

    @SerializedName("amount")
    private final int amount;

    @SerializedName("time_to_claim")
    private final long timeToClaim;

    @SerializedName("type")
    private final String type;

    /**
     * Arguments come as type, amount, timeToClaim, which is not the order the fields are declared
     * in.
     */
    public CardBoost(String type, int amount, long timeToClaim) {
        this.type = type;
        this.amount = amount;
        this.timeToClaim = timeToClaim;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final long getTimeToClaim() {
        return this.timeToClaim;
    }

    public final String getType() {
        return this.type;
    }
}
