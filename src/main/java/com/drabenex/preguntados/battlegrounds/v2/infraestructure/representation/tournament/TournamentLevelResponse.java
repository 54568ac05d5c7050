/*
 * Gson-mapped level entry that pairs a level number with its reward count, read from the levels
 * list of TournamentSummaryResponse.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament;

import com.google.gson.annotations.SerializedName;

public class TournamentLevelResponse {

    @SerializedName("level")
    int level;
    @SerializedName("reward")
    int reward;

    public int getLevelNumber() {
        return level;
    }

    public int getReward() {
        return reward;
    }
}
