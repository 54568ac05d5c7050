/*
 * Gson target for the config part of a game response: the number of questions between ads, the
 * time per question, and how long the feature remains, the last two in seconds as the field names
 * state. Keys missing from the JSON leave these fields at zero.
 */
package com.drabenex.preguntados.singlemode.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class ConfigResponse {
    @SerializedName("questions_between_ads")
    private int adsInterval;

    @SerializedName("question_time")
    private int questionTimeInSeconds;

    @SerializedName("feature_remaining_duration")
    private long remainingTimeInSeconds;

    public int getQuestionTimeInSeconds() {
        return questionTimeInSeconds;
    }

    public int getAdsInterval() {
        return adsInterval;
    }

    public long getRemainingTimeInSeconds() {
        return remainingTimeInSeconds;
    }
}
