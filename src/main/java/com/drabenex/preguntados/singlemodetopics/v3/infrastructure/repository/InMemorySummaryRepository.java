/*
 * Holds one Summary for the whole process, reached through the single INSTANCE, since the
 * constructor is private.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.SummaryRepository;

public final class InMemorySummaryRepository implements SummaryRepository {

    public static final InMemorySummaryRepository INSTANCE = new InMemorySummaryRepository();

    /**
     * Static, so every reference sees the same value; it is null until the first put, and each put
     * replaces the previous summary.
     */
    private static Summary summary;

    private InMemorySummaryRepository() { }


    @Override
    public Summary find() {
        return summary;
    }

    @Override
    public void put(Summary summary) {
        InMemorySummaryRepository.summary = summary;
    }
}
