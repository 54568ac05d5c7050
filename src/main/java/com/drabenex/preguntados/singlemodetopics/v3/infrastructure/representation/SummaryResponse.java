/*
 * Immutable Gson model of a summary: per-category score entries, rewards and a finish date. The
 * finish date stays in epoch seconds here, so any code that builds a Joda DateTime from it must
 * first multiply by 1000; for example, 90 seconds becomes 90000 millis.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SummaryResponse {

    @SerializedName("categories")
    private final List<ScoreCategoryResponse> categories;
    /**
     * This value is in seconds, while the last-notification store keeps milliseconds.
     */
    @SerializedName("finish_date_in_epoch_seconds")
    private final long finishDateInEpochSeconds;
    @SerializedName("rewards")
    private final List<RewardResponse> rewards;

    public SummaryResponse(final List<ScoreCategoryResponse> categories,
                           final long finishDateInEpochSeconds,
                           final List<RewardResponse> rewards) {
        this.categories = categories;
        this.finishDateInEpochSeconds = finishDateInEpochSeconds;
        this.rewards = rewards;
    }

    public final List<ScoreCategoryResponse> getCategories() {
        return categories;
    }

    public final long getFinishDateInEpochSeconds() {
        return finishDateInEpochSeconds;
    }

    public final List<RewardResponse> getRewards() {
        return rewards;
    }
}
