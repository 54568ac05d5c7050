/*
 * Joins a ranking, returning an RxJava Completable that completes or errors.
 */
package com.drabenex.preguntados.ranking.v2.core.service;

import io.reactivex.Completable;

public interface JoinRankingService {

    Completable joinRanking();
}
