/*
 * Gson target for one reward entry, with its type as a string and its quantity; a missing quantity
 * reads as zero.
 */
package com.drabenex.preguntados.singlemode.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class RewardResponse {
    @SerializedName("type")
    private String type;

    @SerializedName("quantity")
    private int quantity;

    public String getType() {
        return type;
    }

    public int getQuantity() {
        return quantity;
    }
}
