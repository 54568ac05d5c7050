/*
 * Breakdown of one reward: a subtotal and a list of bonuses. RewardResponse reads both through its
 * detail field instead of exposing this object.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.BonusResponse;

import java.util.List;

public class RewardDetailResponse {
    @SerializedName("subtotal")
    private int subtotal;
    @SerializedName("bonuses")
    private List<BonusResponse> bonuses;

    public List<BonusResponse> getBonuses() {
        return this.bonuses;
    }

    public int getSubtotal() {
        return this.subtotal;
    }
}
