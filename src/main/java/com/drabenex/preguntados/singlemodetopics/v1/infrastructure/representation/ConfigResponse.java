/*
 * Per-game settings read from the game response. Two getters rename JSON keys: getAdsInterval
 * returns questions_between_ads and getQuestionTimeInSeconds returns question_time unchanged.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse {

    @SerializedName("question_time")
    private int questionTime;

    @SerializedName("questions_between_ads")
    private int questionsBetweenAds;

    @SerializedName("second_chance_price")
    private long secondChancePrice;

    @SerializedName("power_ups")
    private List<PowerUpResponse> powerUps;

    public int getAdsInterval() {
        return questionsBetweenAds;
    }

    public List<PowerUpResponse> getPowerUps() {
        return powerUps;
    }

    public int getQuestionTimeInSeconds() {
        return questionTime;
    }

    public long getSecondChancePrice() {
        return secondChancePrice;
    }
}
