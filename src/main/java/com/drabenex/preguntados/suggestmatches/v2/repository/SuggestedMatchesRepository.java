package com.drabenex.preguntados.suggestmatches.v2.repository;

import io.reactivex.Completable;

/**
 * Accept and reject take the same arguments; adUnitId is boxed, unlike userId.
 */
public interface SuggestedMatchesRepository {
    Completable acceptMatch(long userId, Long adUnitId);

    Completable rejectMatch(long userId, Long adUnitId);
}
