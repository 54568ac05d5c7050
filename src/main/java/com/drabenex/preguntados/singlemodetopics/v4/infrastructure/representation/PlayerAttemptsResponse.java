/*
 * Top-level attempts payload: the per-category CategoryAttemptResponse entries under "categories"
 * and a count under "renewal_attempts_amount". Gson reads them, and the getters return them as
 * read.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PlayerAttemptsResponse {

    @SerializedName("categories")
    private final List<CategoryAttemptResponse> categories;

    /**
     * A single count for the whole payload, kept apart from the per-category remaining attempts.
     */
    @SerializedName("renewal_attempts_amount")
    private final int renewalAttemptsAmount;

    public PlayerAttemptsResponse(List<CategoryAttemptResponse> categories,
                                  int renewalAttemptsAmount) {

        this.categories = categories;
        this.renewalAttemptsAmount = renewalAttemptsAmount;
    }

    public final List<CategoryAttemptResponse> getCategories() {
        return this.categories;
    }

    public final int getRenewalAttemptsAmount() {
        return this.renewalAttemptsAmount;
    }

}
