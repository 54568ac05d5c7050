/*
 * Game settings that Gson fills from the config object of a GameResponse. Code reads them only
 * through getters.
 */
package com.drabenex.preguntados.singlemode.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

/**
 * No code in this class assigns the fields; deserialization fills them.
 */
@SuppressWarnings("unused")
public class ConfigResponse {

    @SerializedName("questions_between_ads")
    private int adsInterval;
    @SerializedName("question_time")
    private int questionTimeInSeconds;
    /**
     * Held as a long, unlike the two int values. A key missing from the JSON leaves it at 0.
     */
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
