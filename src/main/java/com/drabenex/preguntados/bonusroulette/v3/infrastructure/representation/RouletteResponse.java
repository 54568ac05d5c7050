/*
 * Gson target for the roulette payload: its type, skin, list of possible prizes and boost flag,
 * each read back through a plain getter.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The bonus roulette that the server offers; all fields are null when it offers none.
 */
public class RouletteResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("skin")
    private String skin;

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

    /**
     * Returns the held list itself, not a copy, and it is null when no roulette is offered, so
     * callers must check before iterating.
     */
    public List<PossibleRewardResponse> getPossibleRewards() {
        return possibleRewards;
    }

    public String getSkin() {
        return skin;
    }

    public String getType() {
        return type;
    }

    /**
     * A primitive, so it reads false rather than null when the key is absent or no roulette is
     * offered.
     */
    public boolean isBoostAvailable() {
        return boostAvailable;
    }
}
