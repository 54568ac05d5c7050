/*
 * Gson-mapped battle summary that pairs the opponent with a list of RoundSummaryResponse entries,
 * each holding a question, its category and the answer ids.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattleSummaryResponse {

    @SerializedName("opponent")
    private BattleOpponentDTO opponent;

    @SerializedName("rounds")
    private List<RoundSummaryResponse> rounds;

    public BattleOpponentDTO getBattleOpponentDto() {
        return opponent;
    }

    public List<RoundSummaryResponse> getRoundSummaryResponse() {
        return rounds;
    }
}
