/*
 * Gson-mapped reward detail holding an integer subtotal and a list of bonuses; fields missing from
 * the JSON stay 0 and null.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardDetailResponse {

    @SerializedName("subtotal")
    private int subtotal;

    @SerializedName("bonuses")
    private List<BonusResponse> bonuses;

    public int getSubtotal() {
        return subtotal;
    }

    public List<BonusResponse> getBonuses() {
        return bonuses;
    }
}
