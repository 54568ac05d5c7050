/*
 * Extracts the RankingStatus from a status service response. FindRankingStatus applies it as the
 * last step of its Maybe so that subscribers get the status alone. It holds no state, so one
 * INSTANCE is shared.
 */
package com.drabenex.preguntados.ranking.v1.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.RankingStatus;
import com.drabenex.preguntados.ranking.v1.core.service.RankingStatusService;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RankingStatusMapper<T, R> implements Function {
    public static final RankingStatusMapper INSTANCE = new RankingStatusMapper();

    RankingStatusMapper() {
    }

    public final RankingStatus apply(RankingStatusService.Response it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getRankingStatus();
    }

    // Raw-type bridge to the typed overload
    @Override
    public Object apply(Object o) {
        return apply((RankingStatusService.Response) o);
    }
}
