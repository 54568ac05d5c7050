package com.drabenex.preguntados.suggestmatches.v2.repository;

import f.b.b_2;

/**
 * Accept and reject take the same arguments; adUnitId is boxed, unlike userId.
 */
public interface SuggestedMatchesRepository {
    b_2 acceptMatch(long userId, Long adUnitId);

    b_2 rejectMatch(long userId, Long adUnitId);
}
