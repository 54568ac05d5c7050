/*
 * Gson-mapped battleground entry: id, entry price, win and tie rewards, type and template strings,
 * and tournament details.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

public class BattlegroundDTO {

    @SerializedName("id")
    private long id;

    /**
     * Price and rewards are plain ints, so absent keys read as 0.
     */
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

    /**
     * Null when the JSON has no tournament_info, so getTournamentInfoResponse can return null and
     * callers must check before reading mode or time.
     */
    @SerializedName("tournament_info")
    private TournamentInfoResponse tournamentInfo;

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
        return tournamentInfo;
    }
}
