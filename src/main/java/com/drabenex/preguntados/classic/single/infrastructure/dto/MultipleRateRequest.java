/*
 * Request body for the question-rating endpoint, sending a list of individual ratings in one call.
 */
package com.drabenex.preguntados.classic.single.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MultipleRateRequest {

    /**
     * Gson writes the list under the hyphenated key. An empty list is accepted, while null is
     * rejected by the constructor.
     */
    @SerializedName("question-ratings")
    private final List<RateRequest> ratings;

    public MultipleRateRequest(List<RateRequest> ratings) {
        Intrinsics.checkParameterIsNotNull(ratings, "ratings");
        this.ratings = ratings;
    }

}
