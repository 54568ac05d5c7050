/*
 * Keeps the latest ladder Summary in a field. get returns null until the first put, and each put
 * replaces the previous value.
 */
package com.drabenex.preguntados.ladder.infrastructure.repository;

import com.drabenex.preguntados.ladder.core.domain.model.Summary;
import com.drabenex.preguntados.ladder.core.domain.repository.SummaryRepository;

public final class InMemorySummaryRepository implements SummaryRepository {

    private Summary summary;

    @Override
    public Summary get() {
        return summary;
    }

    @Override
    public void put(Summary summary) {
        this.summary = summary;
    }
}
