/*
 * Models a roulette as JSON mapped by Gson: its type and skin strings, the list of possible
 * rewards, and whether a boost is available. The constructor's parameter order differs from the
 * field order, so callers pass the rewards list first and the skin last.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouletteResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("skin")
    private String skin;

    /**
     * Gson parses each element with the key mapping declared in PossibleRewardResponse.
     */
    @SerializedName("possible_rewards")
    private List<PossibleRewardResponse> possibleRewards;

    @SerializedName("boost_available")
    private boolean boostAvailable;

    public RouletteResponse(List<PossibleRewardResponse> possibleRewards, String type, boolean boostAvailable, String skin) {
        this.possibleRewards = possibleRewards;
        this.type = type;
        this.boostAvailable = boostAvailable;
        this.skin = skin;
    }

    public List<PossibleRewardResponse> getPossibleRewards() {
        return possibleRewards;
    }

    public String getSkin() {
        return skin;
    }

    public String getType() {
        return type;
    }

    public boolean isBoostAvailable() {
        return boostAvailable;
    }
}
