/*
 * Immutable Gson model for the whole attempts payload: a list of per-category entries under
 * "categories" plus one renewal attempts amount.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PlayerAttemptsResponse {

    @SerializedName("categories")
    private final List<CategoryAttemptResponse> categoriesResponse;

    @SerializedName("renewal_attempts_amount")
    private final int renewalAttemptsAmount;

    /**
     * The list must be non-null but may be empty; the same reference is stored and returned by the
     * getter.
     */
    public PlayerAttemptsResponse(List<CategoryAttemptResponse> categoriesResponse, int renewalAttemptsAmount) {
        Intrinsics.checkParameterIsNotNull(categoriesResponse, "categoriesResponse");
        this.categoriesResponse = categoriesResponse;
        this.renewalAttemptsAmount = renewalAttemptsAmount;
    }

    public final List<CategoryAttemptResponse> getCategoriesResponse() {
        return categoriesResponse;
    }

    public final int getRenewalAttemptsAmount() {
        return renewalAttemptsAmount;
    }

}
