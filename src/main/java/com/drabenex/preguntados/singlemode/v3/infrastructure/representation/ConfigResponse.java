/*
 * Game settings read from the server's "config" object: the purchasable power-ups with their
 * costs, the price of a second chance, the time allowed per question in seconds, and how many
 * questions pass between ads.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse {

    @SerializedName("power_ups")
    private List<PowerUpResponse> powerUps;

    @SerializedName("second_chance_price")
    private long secondChancePrice;

    @SerializedName("question_time")
    private int questionTimeInSeconds;

    @SerializedName("questions_between_ads")
    private int adsInterval;

    public int getAdsInterval() {
        return adsInterval;
    }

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
