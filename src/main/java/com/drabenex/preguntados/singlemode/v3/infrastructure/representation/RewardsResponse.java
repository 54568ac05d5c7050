/*
 * Top-level wrapper that Gson fills from a JSON object holding a "rewards" array.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardsResponse {
    @SerializedName("rewards")
    private List<RewardResponse> rewards;

    public List<RewardResponse> getRewards() {
        return rewards;
    }
}
