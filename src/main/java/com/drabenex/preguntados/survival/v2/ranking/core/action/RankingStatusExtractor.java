/*
 * Maps a ranking status service response to the RankingStatus it carries. The shared INSTANCE
 * holds no state, so one object serves every call.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus;
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService.Response;

import io.reactivex.functions.Function;

final class RankingStatusExtractor implements Function<Response, RankingStatus> {
    public static final RankingStatusExtractor INSTANCE = new RankingStatusExtractor();

    RankingStatusExtractor() {
    }

    @Override
    public final RankingStatus apply(Response response) {
        return response.getRankingStatus();
    }
}
