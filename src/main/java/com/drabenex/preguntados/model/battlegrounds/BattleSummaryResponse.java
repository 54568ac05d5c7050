/*
 * Emitted by requestBattleSummary: the opponent plus a list with one RoundSummaryResponse per
 * entry under rounds. The list is null if the key is missing.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattleSummaryResponse {

    @SerializedName("opponent")
    private BattleOpponentDTO battleOpponentDto;

    @SerializedName("rounds")
    private List<RoundSummaryResponse> roundSummaryResponse;


    public BattleOpponentDTO getBattleOpponentDto() {
        return battleOpponentDto;
    }

    public List<RoundSummaryResponse> getRoundSummaryResponse() {
        return roundSummaryResponse;
    }
}
