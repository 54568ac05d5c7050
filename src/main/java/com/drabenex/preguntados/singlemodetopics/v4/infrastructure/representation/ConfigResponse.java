/*
 * Game settings that Gson fills from the config object. With no constructor and non-final fields,
 * a missing key leaves 0 or null.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse {

    /**
     * The key counts questions between ads.
     */
    @SerializedName("questions_between_ads")
    private int adsInterval;

    @SerializedName("second_chance_price")
    private long secondChancePrice;

    @SerializedName("power_ups")
    private List<PowerUpResponse> powerUps;

    /**
     * Seconds per question.
     */
    @SerializedName("question_time")
    private int questionTimeInSeconds;

    public int getAdsInterval() {
        return adsInterval;
    }

    /**
     * Null when the response has no power_ups.
     */
    public List<PowerUpResponse> getPowerUps() {
        return powerUps;
    }

    public int getQuestionTimeInSeconds() {
        return questionTimeInSeconds;
    }

    public long getSecondChancePrice() {
        return secondChancePrice;
    }
}
