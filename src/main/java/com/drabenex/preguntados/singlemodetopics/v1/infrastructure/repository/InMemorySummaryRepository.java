/*
 * Holds the last summary put in a single static slot behind one shared INSTANCE; find returns null
 * until put is called, and each put replaces the previous summary.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.SummaryRepository;

public final class InMemorySummaryRepository implements SummaryRepository {

    private static Summary summary;
    public static final InMemorySummaryRepository INSTANCE = new InMemorySummaryRepository();

    private InMemorySummaryRepository() {
    }

    @Override
    public Summary find() {
        return summary;
    }

    @Override
    public void put(Summary summary) {
        InMemorySummaryRepository.summary = summary;
    }
}
