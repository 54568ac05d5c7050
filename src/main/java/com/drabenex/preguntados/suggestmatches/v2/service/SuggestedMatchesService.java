/*
 * Passes accept and reject requests for a suggested match straight to the injected repository and
 * returns its Completable unchanged. It adds no retry, scheduling or error handling of its own,
 * and the repository must be non-null at construction.
 */
package com.drabenex.preguntados.suggestmatches.v2.service;

import com.drabenex.preguntados.suggestmatches.v2.repository.SuggestedMatchesRepository;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public class SuggestedMatchesService {

    private final SuggestedMatchesRepository repository;

    public SuggestedMatchesService(SuggestedMatchesRepository suggestedMatchesRepository) {
        Intrinsics.checkParameterIsNotNull(suggestedMatchesRepository, "suggestedMatchesRepository");
        this.repository = suggestedMatchesRepository;
    }

    public final Completable acceptMatch(long userId, Long opponentId) {
        return this.repository.acceptMatch(userId, opponentId);
    }

    public final Completable rejectMatch(long userId, Long opponentId) {
        return this.repository.rejectMatch(userId, opponentId);
    }
}
