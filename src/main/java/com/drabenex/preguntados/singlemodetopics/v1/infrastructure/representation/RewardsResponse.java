/*
 * Gson-mapped wrapper around a JSON list of rewards; the getter returns null when the key is
 * absent.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardsResponse {

    @SerializedName("rewards")
    private List<RewardResponse> rewards;

    public List<RewardResponse> getRewards() {
        return rewards;
    }
}
