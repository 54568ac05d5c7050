/*
 * Supplies a new InMemoryRankingRepository each time invoke() runs. Factory's lazy delegate calls
 * it once, so the ranking actions built there share one in-memory repository for as long as the
 * process runs.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.v1.infrastructure.repository.InMemoryRankingRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RankingRepositoryProvider extends Lambda<InMemoryRankingRepository> implements Function0<InMemoryRankingRepository> {
    public static final RankingRepositoryProvider INSTANCE = new RankingRepositoryProvider();

    @Override
    public final InMemoryRankingRepository invoke() {
        return new InMemoryRankingRepository();
    }

    RankingRepositoryProvider() {
        super(0);
    }
}
