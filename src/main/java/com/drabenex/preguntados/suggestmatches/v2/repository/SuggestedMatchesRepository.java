package com.drabenex.preguntados.suggestmatches.v2.repository;

import io.reactivex.Completable;

/**
 * Accept and reject take the same arguments; opponentId is boxed, unlike userId.
 */
public interface SuggestedMatchesRepository {
    Completable acceptMatch(long userId, Long opponentId);

    Completable rejectMatch(long userId, Long opponentId);
}
