/*
 * Holds one reward category parsed by Gson: a type string, a size and its list of rewards, each
 * field bound to the JSON key named in its annotation.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CategoryResponse {
    @SerializedName("rewards")
    private final List<RewardResponse> rewards;
    @SerializedName("size")
    private final int size;
    @SerializedName("type")
    private final String type;

    /**
     * Stores the arguments as given, without checks or copying.
     */
    public CategoryResponse(String type, int size, List<RewardResponse> rewards) {
        this.type = type;
        this.size = size;
        this.rewards = rewards;
    }

    public final List<RewardResponse> getRewards() {
        return this.rewards;
    }

    public final int getSize() {
        return this.size;
    }

    public final String getType() {
        return this.type;
    }
}
