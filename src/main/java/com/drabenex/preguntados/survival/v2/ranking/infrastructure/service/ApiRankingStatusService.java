package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service;

import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService;

import f.b.b_2;
import f.b.j0.n;
import f.b.k;

import g.f0.d.Intrinsics;

/**
 * Calls the ranking endpoints for the session's player and maps responses to domain objects
 * through RankingDataParser.
 */
public final class ApiRankingStatusService implements RankingStatusService {
    private final RankingClient rankingClient;
    private final RankingDataParser rankingDataParser;
    private final SessionConfiguration sessionConfiguration;

    @Override
    public b_2 collectReward() {
        // This sends the same "2" first argument as findRanking and ApiAttemptsService.
        return this.rankingClient.collect("2", this.sessionConfiguration.getUserTag(), this.sessionConfiguration.getPlayerId());
    }

    @Override
    public k<RankingStatusService.Response> findRankingStatus() {
        // Parsing has a side effect: RankingDataParser stores the response's server time as the
        // game time.
        k<RankingStatusService.Response> rankingStatus = this.rankingClient.findRanking("2", this.sessionConfiguration.getUserTag(), this.sessionConfiguration.getPlayerId()).e(new n() {
            public final RankingStatusService.Response apply(RankingData it) {
                RankingDataParser rankingDataParser;
                Intrinsics.b(it, "it");
                rankingDataParser = ApiRankingStatusService.this.rankingDataParser;
                return rankingDataParser.parse(it);
            }

            @Override
            public Object apply(Object o) {
                return apply((RankingData) o);
            }
        });
        Intrinsics.a(rankingStatus, "rankingClient.findRankin…ingDataParser.parse(it) }");
        return rankingStatus;
    }

    public ApiRankingStatusService(RankingClient rankingClient, SessionConfiguration sessionConfiguration, RankingDataParser rankingDataParser) {
        Intrinsics.b(rankingClient, "rankingClient");
        Intrinsics.b(sessionConfiguration, "sessionConfiguration");
        Intrinsics.b(rankingDataParser, "rankingDataParser");
        this.rankingClient = rankingClient;
        this.sessionConfiguration = sessionConfiguration;
        this.rankingDataParser = rankingDataParser;
    }
}
