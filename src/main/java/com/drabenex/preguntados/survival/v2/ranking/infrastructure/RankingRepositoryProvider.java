/*
 * Function0 that returns a new InMemoryRankingRepository on each invoke; Factory passes its
 * INSTANCE to the delegate that holds the ranking repository.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure;

import com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository.InMemoryRankingRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RankingRepositoryProvider extends Lambda<InMemoryRankingRepository> implements Function0<InMemoryRankingRepository> {
    public static final RankingRepositoryProvider INSTANCE = new RankingRepositoryProvider();

    RankingRepositoryProvider() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }

    @Override
    public final InMemoryRankingRepository invoke() {
        return new InMemoryRankingRepository();
    }
}
