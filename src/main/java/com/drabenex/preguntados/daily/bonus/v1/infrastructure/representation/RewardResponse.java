/*
 * Gson-mapped reward of one bonus, made of a type string and a quantity; the type stays a raw
 * string here and is not checked against any set of values.
 */
package com.drabenex.preguntados.daily.bonus.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public final class RewardResponse {

    @SerializedName("type")
    private final String type;

    @SerializedName("quantity")
    private final long quantity;

    public RewardResponse(String type, long quantity) {
        this.type = type;
        this.quantity = quantity;
    }

    public final long getQuantity() {
        return quantity;
    }

    public final String getType() {
        return type;
    }
}
