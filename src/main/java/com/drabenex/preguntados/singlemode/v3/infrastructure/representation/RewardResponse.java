/*
 * One earned reward: its type name, its quantity, and a nested detail whose subtotal and bonuses
 * are offered through flattened getters.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.BonusResponse;

import java.util.List;

public class RewardResponse {
    @SerializedName("type")
    private String type;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("detail")
    private RewardDetailResponse detail;

    /**
     * Delegates to the nested detail. If the "detail" key was absent, Gson leaves it null, and
     * this method and getSubtotal then throw a NullPointerException.
     */
    public List<BonusResponse> getBonuses() {
        return detail.getBonuses();
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSubtotal() {
        return detail.getSubtotal();
    }

    public String getType() {
        return type;
    }
}
