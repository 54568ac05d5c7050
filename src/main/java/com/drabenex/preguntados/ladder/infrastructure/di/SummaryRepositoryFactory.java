/*
 * Supplier for LadderModule's lazy summary repository delegate; the lazy wrapper caches its
 * result, so the GetSummary and CollectReward instances built by the module share one in-memory
 * repository for the process.
 */
package com.drabenex.preguntados.ladder.infrastructure.di;

import com.drabenex.preguntados.ladder.infrastructure.repository.InMemorySummaryRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SummaryRepositoryFactory extends Lambda<InMemorySummaryRepository> implements Function0<InMemorySummaryRepository> {
    public static final SummaryRepositoryFactory INSTANCE = new SummaryRepositoryFactory();

    SummaryRepositoryFactory() {
        super(0);
    }

    @Override
    public final InMemorySummaryRepository invoke() {
        return new InMemorySummaryRepository();
    }
}
