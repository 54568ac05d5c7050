/*
 * One battleground offered to the player: its id, entry price, win and tie rewards, type, template
 * and optional tournament details. The numeric fields are primitives and read 0 when absent. type,
 * template and tournament_info read null when absent, so a battleground without tournament data
 * returns null from getTournamentInfoResponse.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

public class BattlegroundDTO {

    @SerializedName("id")
    private long id;

    @SerializedName("price")
    private int price;

    @SerializedName("win_reward")
    private int winReward;

    @SerializedName("tie_reward")
    private int tieReward;

    @SerializedName("type")
    private String type;

    @SerializedName("template")
    private String template;

    @SerializedName("tournament_info")
    private TournamentInfoResponse tournamentInfoResponse;


    public long getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public int getWinReward() {
        return winReward;
    }

    public int getTieReward() {
        return tieReward;
    }

    public String getType() {
        return type;
    }

    public String getTemplate() {
        return template;
    }

    public TournamentInfoResponse getTournamentInfoResponse() {
        return tournamentInfoResponse;
    }
}
