/*
 * Matchmaking request body that Gson serializes under the snake_case keys named on each field.
 * Values are fixed by the constructor and only read back through getters.
 */
package com.drabenex.preguntados.data.model;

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
    /**
     * Under Gson's default settings null String fields are left out of the JSON, but this
     * primitive is always written, false included.
     */
    @SerializedName("last_try")
    private boolean lastTry;

    public MatchMakingRequest(String playerLanguage, String countryCode, String gameType, String gameTypeId, boolean lastTry) {
        this.playerLanguage = playerLanguage;
        this.countryCode = countryCode;
        this.gameType = gameType;
        this.gameTypeId = gameTypeId;
        this.lastTry = lastTry;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getGameType() {
        return gameType;
    }

    public String getGameTypeId() {
        return gameTypeId;
    }

    public String getPlayerLanguage() {
        return playerLanguage;
    }

    public boolean isLastTry() {
        return lastTry;
    }

}
