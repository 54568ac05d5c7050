/*
 * Contract for putting, finding and clearing earned points; implementations choose the storage.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.repository;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Points;

public interface EarnedPointsRepository {

    void put(Points points);

    Points find();

    void clean();
}
