/*
 * Holds the battlegrounds on offer and the tournaments that have finished as two lists in one
 * payload. Each list is null, not empty, when its key is absent from the JSON.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.drabenex.preguntados.model.battlegrounds.tournament.FinishedTournamentResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattlegroundsListDTO {

    @SerializedName("battlegrounds")
    private List<BattlegroundDTO> battlegrounds;

    @SerializedName("finished_tournaments")
    private List<FinishedTournamentResponse> finishedTournaments;

    public List<BattlegroundDTO> getBattlegrounds() {
        return battlegrounds;
    }

    public List<FinishedTournamentResponse> getFinishedTournaments() {
        return finishedTournaments;
    }
}
