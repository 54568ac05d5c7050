/*
 * Declares joining the ranking as a Completable that finishes without a value.
 */
package com.drabenex.preguntados.ranking.core.service;

import io.reactivex.Completable;

public interface JoinRankingService {

    Completable joinRanking();
}
