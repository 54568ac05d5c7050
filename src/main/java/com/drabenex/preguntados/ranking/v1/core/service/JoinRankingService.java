package com.drabenex.preguntados.ranking.v1.core.service;

import e.b.b_2;

/**
 * Single operation; the outcome of joining is reported through the returned b_2.
 */
public interface JoinRankingService {

  b_2 joinRanking();
}
