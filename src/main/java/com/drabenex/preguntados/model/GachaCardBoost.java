/*
 * Boost attached to a GachaCard, holding its type, its amount and the value sent as time_to_claim.
 * All three are reference types, so an absent key gives null.
 */
package com.drabenex.preguntados.model;

import com.google.gson.annotations.SerializedName;

public class GachaCardBoost {

    private String type;
    private Integer amount;
    @SerializedName("time_to_claim")
    private Integer timeToClaim;

    public String getType() {
        return type;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getTimeToClaim() {
        return timeToClaim;
    }

}
