/*
 * Gson-mapped battle score, with player and opponent points as ints that read 0 when absent from
 * the JSON.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

public class BattleScoreDTO {

    @SerializedName("player_score")
    private int playerScore;

    @SerializedName("opponent_score")
    private int opponentScore;

    public int getPlayerScore() {
        return playerScore;
    }

    public int getOpponentScore() {
        return opponentScore;
    }
}
