/*
 * Store for a Ranking, with find, put and clean operations.
 */
package com.drabenex.preguntados.ranking.v2.core.repository;

import com.drabenex.preguntados.ranking.v2.core.domain.Ranking;

public interface RankingRepository {

    Ranking find();

    void put(Ranking ranking);

    void clean();
}
