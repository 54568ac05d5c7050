/*
 * Interface for storing one Ranking; InMemoryRankingRepository keeps it in a field.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.repository;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Ranking;

public interface RankingRepository {

    Ranking find();

    void put(Ranking ranking);

    void clean();
}
