package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.SummaryRepository;

/**
 * Note: This class is a state holder object, held on memory.
 */
public final class InMemorySummaryRepository implements SummaryRepository {

    /**
     * The only instance, since the constructor is private.
     */
    public static final InMemorySummaryRepository INSTANCE = new InMemorySummaryRepository();

    /**
     * This field is static, so the summary is shared across the process. It is null until the
     * first put.
     */
    private static Summary summary;

    private InMemorySummaryRepository() {
        // Must not be used. Use instance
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
