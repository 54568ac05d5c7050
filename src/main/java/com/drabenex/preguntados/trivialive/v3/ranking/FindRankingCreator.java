/*
 * Supplies InstanceCache with a way to build the FindRanking action. When run is called, it asks
 * RankingFactory for a RankingRepository built from the stored context and wraps it in a new
 * FindRanking, so the action depends on whatever repository the factory hands back.
 */
package com.drabenex.preguntados.trivialive.v3.ranking;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.ranking.core.action.FindRanking;
import com.drabenex.preguntados.trivialive.v3.ranking.core.repository.RankingRepository;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class FindRankingCreator implements InstanceCache.CreateInstance<FindRanking> {
    final Context $context;

    FindRankingCreator(Context context) {
        this.$context = context;
    }

    @Override
    public final FindRanking run() {
        RankingFactory rankingFactory = RankingFactory.INSTANCE;
        RankingRepository rankingRepository = rankingFactory.rankingRepository(this.$context);
        return new FindRanking(rankingRepository);
    }

}
