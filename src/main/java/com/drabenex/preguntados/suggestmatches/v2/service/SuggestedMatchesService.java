package com.drabenex.preguntados.suggestmatches.v2.service;

import com.drabenex.preguntados.suggestmatches.v2.repository.SuggestedMatchesRepository;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes accept and reject straight through to the repository without any logic of its own.
 */
public class SuggestedMatchesService {

    private final SuggestedMatchesRepository repository;

    public SuggestedMatchesService(SuggestedMatchesRepository suggestedMatchesRepository) {
        Intrinsics.checkParameterIsNotNull(suggestedMatchesRepository, "suggestedMatchesRepository");
        this.repository = suggestedMatchesRepository;
    }

    /**
     * id is forwarded as the user id and num as the ad unit id.
     */
    public final Completable acceptMatch(long id, Long num) {
        return this.repository.acceptMatch(id, num);
    }

    public final Completable rejectMatch(long id, Long num) {
        return this.repository.rejectMatch(id, num);
    }
}
