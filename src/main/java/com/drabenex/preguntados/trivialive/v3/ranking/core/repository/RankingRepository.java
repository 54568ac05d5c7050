/*
 * Source of the ranking, exposed as a Maybe that emits at most one Ranking.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.core.repository;

import com.drabenex.preguntados.trivialive.v3.ranking.core.domain.Ranking;

import io.reactivex.Maybe;

public interface RankingRepository {
    Maybe<Ranking> findRanking();
}
