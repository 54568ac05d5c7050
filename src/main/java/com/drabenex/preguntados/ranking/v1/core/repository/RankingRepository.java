/*
 * Storage contract for a single Ranking: read, write or clear.
 */
package com.drabenex.preguntados.ranking.v1.core.repository;

import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;

public interface RankingRepository {

  Ranking find();

  void put(Ranking ranking);

  void clean();
}
