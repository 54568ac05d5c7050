/*
 * Builds the ApiRankingRepository for RankingFactory.rankingRepository. run fetches the client
 * through RankingFactory.rankingClient and reads the current user id at that moment, so the
 * repository always queries for the user that was configured when it was created.
 */
package com.drabenex.preguntados.trivialive.v3.ranking;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.ranking.core.repository.RankingRepository;
import com.drabenex.preguntados.trivialive.v3.ranking.infraestructure.api.ApiRankingRepository;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class RankingRepositoryCreator implements InstanceCache.CreateInstance<RankingRepository> {
    final Context $context;

    RankingRepositoryCreator(Context context) {
        this.$context = context;
    }

    @Override
    public final ApiRankingRepository run() {
        RankingFactory rankingFactory = RankingFactory.INSTANCE;
        return new ApiRankingRepository(rankingFactory.rankingClient(this.$context), rankingFactory.currentUserId());
    }

}
