/*
 * Holds one Summary; get may return null, which CollectReward treats as nothing stored.
 */
package com.drabenex.preguntados.ladder.core.domain.repository;

import com.drabenex.preguntados.ladder.core.domain.model.Summary;

public interface SummaryRepository {
    Summary get();

    void put(Summary summary);
}
