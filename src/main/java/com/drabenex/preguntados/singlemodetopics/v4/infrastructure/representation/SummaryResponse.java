/*
 * Gson model for a summary payload: scored categories, the rewards and a finish date. The getters
 * return all three exactly as read, with no conversion.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SummaryResponse {

    @SerializedName("categories")
    private final List<ScoreCategoryResponse> categories;

    /**
     * The finish date is in epoch seconds, not milliseconds. Multiply it by 1000 before building a
     * millisecond-based date such as a Joda DateTime, so 60 s becomes 60,000 ms.
     */
    @SerializedName("finish_date_in_epoch_seconds")
    private final long finishDateInEpochSeconds;

    @SerializedName("rewards")
    private final List<RewardResponse> rewards;

    public SummaryResponse(List<ScoreCategoryResponse> categories,
                           long finishDateInEpochSeconds,
                           List<RewardResponse> rewards) {

        this.categories = categories;
        this.finishDateInEpochSeconds = finishDateInEpochSeconds;
        this.rewards = rewards;
    }

    public final List<ScoreCategoryResponse> getCategories() {
        return this.categories;
    }

    public final long getFinishDateInEpochSeconds() {
        return this.finishDateInEpochSeconds;
    }

    public final List<RewardResponse> getRewards() {
        return this.rewards;
    }

}
