/*
 * Gson-mapped ranking summary holding the player's score, a position range number, the tournament
 * status string and a nested PointRewardResponse with per-answer and per-result points.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament;

import com.google.gson.annotations.SerializedName;

public class TournamentRankingSummaryResponse {

    @SerializedName("score")
    private int score;


    @SerializedName("position_range")
    private long positionRange;

    @SerializedName("tournament_status")
    private String status;

    /**
     * Null when the point_rewards key is missing from the JSON.
     */
    @SerializedName("point_rewards")
    private PointRewardResponse pointRewards;


    public int getScore() {
        return score;
    }

    public long getPositionRange() {
        return positionRange;
    }

    public String getStatus() {
        return status;
    }

    public PointRewardResponse getPointRewardResponse() {
        return pointRewards;
    }
}
