/*
 * Immutable value describing one debug reward: a type, a quantity and a user id. Gson maps these
 * to the JSON names type, quantity and user_id. All three fields are final and set only by the
 * constructor.
 */
package com.drabenex.preguntados.debug;

import com.google.gson.annotations.SerializedName;

public class DebugReward {

    @SerializedName("type")
    private final String type;
    @SerializedName("quantity")
    private final int quantity;
    @SerializedName("user_id")
    private final long userId;

    public DebugReward(String type, int quantity, long userId) {
        this.type = type;
        this.quantity = quantity;
        this.userId = userId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

}
