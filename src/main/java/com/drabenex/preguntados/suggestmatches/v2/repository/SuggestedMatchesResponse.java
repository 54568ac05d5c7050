/*
 * Gson-mapped response body that carries the suggested opponent list, read from the JSON field
 * named list. The getter returns the stored list itself rather than a copy.
 */
package com.drabenex.preguntados.suggestmatches.v2.repository;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SuggestedMatchesResponse {
    @SerializedName("list")
    private final List<SuggestedOpponentResponse> suggestedOpponents;

    public SuggestedMatchesResponse(List<SuggestedOpponentResponse> suggestedOpponents) {
        this.suggestedOpponents = suggestedOpponents;
    }

    public final List<SuggestedOpponentResponse> getSuggestedMatchesResponse() {
        return suggestedOpponents;
    }
}
