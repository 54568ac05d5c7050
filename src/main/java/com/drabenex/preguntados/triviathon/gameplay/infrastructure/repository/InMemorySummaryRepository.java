/*
 * Holds the latest Summary in a single field; each put replaces the previous value, and null is
 * accepted.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository;

import com.drabenex.preguntados.triviathon.gameplay.core.action.Summary;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.SummaryRepository;

public final class InMemorySummaryRepository implements SummaryRepository {
    private Summary summary;

    @Override
    public void put(Summary summary) {
        this.summary = summary;
    }
}
