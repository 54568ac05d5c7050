/*
 * One reward entry in a GameResponse: a type string and an integer quantity. Gson fills both, and
 * they are exposed read-only.
 */
package com.drabenex.preguntados.singlemode.v1.infrastructure.representation;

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
