package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.core.domain.RankingStatus;
import com.drabenex.preguntados.ranking.core.service.RankingStatusService;

import e.b.j0.n;

import f.e0.d.m;

/**
 * Reduces a status response to its RankingStatus, dropping the ranking data and server time.
 */
final class RankingStatusMapper<T, R> implements n<RankingStatusService.Response, RankingStatus> {
    public static final RankingStatusMapper INSTANCE = new RankingStatusMapper();

    @Override
    public final RankingStatus apply(RankingStatusService.Response response) {
        m.b(response, "it");
        return response.getRankingStatus();
    }
}
