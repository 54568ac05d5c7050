/*
 * Single shared factory that wires the ranking feature together. Each accessor hands InstanceCache
 * a class key plus a creator, and the creators call back into INSTANCE. So
 * findRanking$trivialive_release leads to rankingRepository, which in turn leads to rankingClient
 * and currentUserId.
 */
package com.drabenex.preguntados.trivialive.v3.ranking;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveModule;
import com.drabenex.preguntados.trivialive.v3.ranking.core.action.FindRanking;
import com.drabenex.preguntados.trivialive.v3.ranking.core.repository.RankingRepository;
import com.drabenex.preguntados.trivialive.v3.ranking.infraestructure.api.RankingClient;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

public final class RankingFactory {
    public static final RankingFactory INSTANCE = new RankingFactory();

    private RankingFactory() {
        // empty
    }

    /**
     * Reads the user id from TriviaLiveModule's configuration on every call; the repository keeps
     * whatever value it got when it was built.
     */
    final long currentUserId() {
        return TriviaLiveModule.INSTANCE.getConfiguration().getUserId();
    }

    final RankingClient rankingClient(Context context) {
        Object obj = InstanceCache.instance(RankingClient.class, new RankingClientCreator(context));
        return (RankingClient) obj;
    }

    final RankingRepository rankingRepository(Context context) {
        return InstanceCache.instance(RankingRepository.class, new RankingRepositoryCreator(context));
    }

    public final FindRanking findRanking$trivialive_release(Context context) {
        return InstanceCache.instance(FindRanking.class, new FindRankingCreator(context));
    }


}
