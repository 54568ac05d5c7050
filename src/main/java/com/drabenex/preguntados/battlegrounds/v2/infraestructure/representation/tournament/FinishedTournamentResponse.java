/*
 * Gson-mapped, read-only holder for a finished tournament's payload: the battleground id, the mode
 * and finish status strings, and a nested reward object parsed as TournamentRewardResponse.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament;

import com.google.gson.annotations.SerializedName;

public class FinishedTournamentResponse {

    @SerializedName("battleground_id")
    private long battlegroundId;
    @SerializedName("tournament_mode")
    private String mode;
    @SerializedName("finished_status")
    private String finishStatus;
    /**
     * Stays null when the JSON has no reward key, so callers must check it before reading quantity
     * or type.
     */
    @SerializedName("reward")
    private TournamentRewardResponse reward;

    public long getBattlegroundId() {
        return battlegroundId;
    }

    public String getMode() {
        return mode;
    }

    public String getFinishStatus() {
        return finishStatus;
    }

    public TournamentRewardResponse getReward() {
        return reward;
    }
}
