/*
 * Interface for renewing attempts; ApiAttemptsService implements it over RankingClient.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.service;

import f.b.b_2;

public interface AttemptsService {
    b_2 renewAttempts();
}
