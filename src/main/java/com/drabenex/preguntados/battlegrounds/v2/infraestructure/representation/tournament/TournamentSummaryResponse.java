/*
 * Gson-mapped tournament summary giving the status, the reward, the current level and the total
 * level count, plus one TournamentLevelResponse entry per level in the levels list.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TournamentSummaryResponse {

    @SerializedName("tournament_status")
    private String status;

    @SerializedName("reward")
    private int reward;

    @SerializedName("current_level")
    private int currentLevel;

    @SerializedName("total_levels")
    private int totalLevels;

    /**
     * Null, not empty, when the levels key is absent; getLevels returns this same list instance
     * without copying it.
     */
    @SerializedName("levels")
    private List<TournamentLevelResponse> levels;

    public String getStatus() {
        return status;
    }

    public int getReward() {
        return reward;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getTotalLevels() {
        return totalLevels;
    }

    public List<TournamentLevelResponse> getLevels() {
        return levels;
    }
}
