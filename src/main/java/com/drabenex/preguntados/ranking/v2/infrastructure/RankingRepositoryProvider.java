/*
 * Creates an InMemoryRankingRepository whenever invoked, exposing the construction as a Kotlin
 * Function0 through one shared INSTANCE.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.infrastructure.repository.InMemoryRankingRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RankingRepositoryProvider extends Lambda<InMemoryRankingRepository> implements Function0<InMemoryRankingRepository> {

    public static final RankingRepositoryProvider INSTANCE = new RankingRepositoryProvider();

    RankingRepositoryProvider() {
        super(0);
    }

    @Override
    public final InMemoryRankingRepository invoke() {
        // No caching: callers must keep the returned repository to reuse its contents.
        return new InMemoryRankingRepository();
    }
}
