/*
 * Immutable Gson model of a player's attempts: one CategoryAttemptResponse per category, plus the
 * count read from renewal_attempts_amount. Both values are set once in the constructor and read
 * through getters.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PlayerAttemptsResponse {

    @SerializedName("categories")
    private final List<CategoryAttemptResponse> categories;
    @SerializedName("renewal_attempts_amount")
    private final int renewalAttemptsAmount;

    public PlayerAttemptsResponse(final List<CategoryAttemptResponse> categories, final int renewalAttemptsAmount) {
        this.categories = categories;
        this.renewalAttemptsAmount = renewalAttemptsAmount;
    }

    public final List<CategoryAttemptResponse> getCategories() {
        return categories;
    }

    public final int getRenewalAttemptsAmount() {
        return renewalAttemptsAmount;
    }
}
