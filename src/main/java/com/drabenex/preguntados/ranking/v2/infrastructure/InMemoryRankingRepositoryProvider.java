/*
 * Zero-argument function used by Factory's rankingRepository lazy. Its single result becomes the
 * ranking repository shared by FindRanking, FindCurrentLeague, CollectReward, FindRankingStatus
 * and other actions.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.infrastructure.repository.InMemoryRankingRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InMemoryRankingRepositoryProvider extends Lambda<InMemoryRankingRepository> implements Function0<InMemoryRankingRepository> {
    public static final InMemoryRankingRepositoryProvider INSTANCE = new InMemoryRankingRepositoryProvider();

    InMemoryRankingRepositoryProvider() {
        super(0);
    }

    @Override
    public final InMemoryRankingRepository invoke() {
        return new InMemoryRankingRepository();
    }
}
