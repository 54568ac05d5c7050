/*
 * Topics summary returned by the summary endpoint: regular and special category scores, both as
 * ScoreCategoryResponse lists, a finish time and rewards. The fields are final and set by the
 * constructor, yet Gson can still fill them by reflection when it deserializes a response.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SummaryResponse {

    @SerializedName("categories")
    private final List<ScoreCategoryResponse> categories;
    @SerializedName("special_categories")
    private final List<ScoreCategoryResponse> specialCategories;
    /**
     * The key states seconds, while Joda DateTime's long constructor takes milliseconds, so a
     * value of 60 here would need to become 60000 there.
     */
    @SerializedName("finish_date_in_epoch_seconds")
    private final long finishDateInEpochSeconds;
    @SerializedName("rewards")
    private final List<RewardResponse> rewards;

    public SummaryResponse(List<ScoreCategoryResponse> categories, List<ScoreCategoryResponse> specialCategories, long finishDateInEpochSeconds, List<RewardResponse> rewards) {
        this.categories = categories;
        this.specialCategories = specialCategories;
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

    public final List<ScoreCategoryResponse> getSpecialCategories() {
        return this.specialCategories;
    }
}
