/*
 * Maps a ranking status response to just its RankingStatus. FindRankingStatus uses it as its final
 * step.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.RankingStatus;
import com.drabenex.preguntados.ranking.v1.core.service.RankingStatusService;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RankingStatusMapper<T, R> implements Function<RankingStatusService.Response, RankingStatus> {
    /**
     * Stateless, so one shared instance is reused for every mapping.
     */
    public static final RankingStatusMapper INSTANCE = new RankingStatusMapper();

    @Override
    public final RankingStatus apply(RankingStatusService.Response response) {
        Intrinsics.checkParameterIsNotNull(response, "it");
        return response.getRankingStatus();
    }
}
