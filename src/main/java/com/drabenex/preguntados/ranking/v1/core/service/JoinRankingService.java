package com.drabenex.preguntados.ranking.v1.core.service;

import io.reactivex.Completable;

/**
 * Single operation; the outcome of joining is reported through the returned Completable.
 */
public interface JoinRankingService {

  Completable joinRanking();
}
