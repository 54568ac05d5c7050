/*
 * Running score of a battle for player and opponent, used by both BattleStatusUpdateDTO and
 * CurrentBattleStatusDTO.
 */
package com.drabenex.preguntados.model.battlegrounds;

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
