/*
 * Gson-mapped listing that holds the available battlegrounds and the finished tournaments as two
 * separate lists.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.FinishedTournamentResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattlegroundsListDTO {

    @SerializedName("battlegrounds")
    private List<BattlegroundDTO> battlegrounds;

    /**
     * Either list is null, not empty, when its key is missing, and the getters return the
     * deserialized lists themselves.
     */
    @SerializedName("finished_tournaments")
    private List<FinishedTournamentResponse> finishedTournaments;

    public List<BattlegroundDTO> getBattlegrounds() {
        return battlegrounds;
    }

    public List<FinishedTournamentResponse> getFinishedTournaments() {
        return finishedTournaments;
    }
}
