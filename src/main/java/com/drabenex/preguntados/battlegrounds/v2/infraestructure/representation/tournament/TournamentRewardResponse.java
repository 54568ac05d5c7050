/*
 * Gson-mapped reward made of a quantity and a type string, nested under the reward key of
 * FinishedTournamentResponse.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament;

import com.google.gson.annotations.SerializedName;

public class TournamentRewardResponse {

    @SerializedName("quantity")
    private int quantity;
    @SerializedName("type")
    private String type;

    public int getQuantity() {
        return quantity;
    }

    public String getType() {
        return type;
    }
}
