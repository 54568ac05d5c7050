/*
 * Body that realTimeBattlegroundRoom posts to request match-making. It has no getters: the
 * constructor stores the five values as given, without checks, and they are only read when
 * serialized under the snake_case keys. lastTry is a primitive, so Gson always writes it as true
 * or false.
 */
package com.drabenex.preguntados.model;

import com.google.gson.annotations.SerializedName;

public class MatchMakingRequest {

    @SerializedName("player_language")
    private String playerLanguage;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("game_type")
    private String gameType;

    @SerializedName("game_type_id")
    private String gameTypeId;

    @SerializedName("last_try")
    private boolean lastTry;

    public MatchMakingRequest(String playerLanguage,
                              String countryCode,
                              String gameType,
                              String gameTypeId,
                              boolean lastTry) {
        this.playerLanguage = playerLanguage;
        this.countryCode = countryCode;
        this.gameType = gameType;
        this.gameTypeId = gameTypeId;
        this.lastTry = lastTry;
    }
}
