/*
 * Implements SuggestedMatchesRepository over the HTTP client: each call wraps the opponent id in
 * an OpponentRepresentation request body and returns the client's Completable unchanged.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure;

import com.drabenex.preguntados.suggestmatches.v2.repository.SuggestedMatchesRepository;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class ApiSuggestedMatchesRepository implements SuggestedMatchesRepository {

    private final SuggestedMatchesApiClient suggestedMatchesApiClient;

    public ApiSuggestedMatchesRepository(SuggestedMatchesApiClient suggestedMatchesApiClient) {
        Intrinsics.checkParameterIsNotNull(suggestedMatchesApiClient, "suggestedMatchesApiClient");
        this.suggestedMatchesApiClient = suggestedMatchesApiClient;
    }

    @Override
    public Completable acceptMatch(long userId, Long opponentId) {
        // A new body object is built per call, and a null opponentId goes into it as is.
        return suggestedMatchesApiClient.acceptMatch(userId, new OpponentRepresentation(opponentId));
    }

    @Override
    public Completable rejectMatch(long userId, Long opponentId) {
        return suggestedMatchesApiClient.rejectMatch(userId, new OpponentRepresentation(opponentId));
    }
}
