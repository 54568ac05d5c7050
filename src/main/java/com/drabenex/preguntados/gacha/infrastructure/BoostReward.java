/*
 * Holds one reward as a currency type and an amount, which Gson reads from and writes to JSON
 * through the serialized names on its fields.
 */
package com.drabenex.preguntados.gacha.infrastructure;

import com.google.gson.annotations.SerializedName;

public final class BoostReward {

    /**
     * The JSON key is "currency", so that value is stored in type.
     */
    @SerializedName("currency")
    private String type;

    /**
     * Boxed Integer, so a reply without "amount" leaves it null rather than zero.
     */
    @SerializedName("amount")
    private Integer amount;

    public BoostReward(String type, Integer amount) {
        this.type = type;
        this.amount = amount;
    }

    /**
     * @return
     * The amount
     */
    public final Integer getAmount() {
        return amount;
    }

    /**
     * @return
     * The type
     */
    public final String getType() {
        return type;
    }

    /**
     * @param amount
     * The amount
     */
    public final void setAmount(Integer amount) {
        this.amount = amount;
    }

    /**
     * @param type
     * The type
     */
    public final void setType(String type) {
        this.type = type;
    }

    public BoostReward() {
    }
}
