/*
 * Implements RankingStatusService over the RankingClient HTTP interface and sends the session's
 * user tag and player id with every call. collectReward returns the client's Completable
 * unchanged. findRankingStatus hands the client's RankingData to RankingDataParser, which builds a
 * RankingStatusService.Response. Parsing also sets the game time through a GameConfigClock (see
 * RankingDataParser.parse), so a parsed status changes the stored game configuration.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service;

import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class ApiRankingStatusService implements RankingStatusService {
    private final RankingClient rankingClient;
    private final RankingDataParser rankingDataParser;
    private final SessionConfiguration sessionConfiguration;

    @Override
    public Completable collectReward() {
        // Identifiers are read from sessionConfiguration on each call, and the first argument is
        // the same fixed "2" that findRanking uses.
        return this.rankingClient.collect("2", this.sessionConfiguration.getUserTag(), this.sessionConfiguration.getPlayerId());
    }

    @Override
    public Maybe<RankingStatusService.Response> findRankingStatus() {
        Maybe<RankingStatusService.Response> rankingStatus = this.rankingClient.findRanking("2", this.sessionConfiguration.getUserTag(), this.sessionConfiguration.getPlayerId()).e(new Function() {
            // Parses one RankingData into a Response; the parser's game-clock side effect happens
            // here.
            public final RankingStatusService.Response apply(RankingData it) {
                RankingDataParser rankingDataParser;
                Intrinsics.checkNotNullParameter(it, "it");
                rankingDataParser = ApiRankingStatusService.this.rankingDataParser;
                return rankingDataParser.parse(it);
            }

            @Override
            public Object apply(Object o) {
                return apply((RankingData) o);
            }
        });
        Intrinsics.checkNotNullExpressionValue(rankingStatus, "rankingClient.findRankin…ingDataParser.parse(it) }");
        return rankingStatus;
    }

    public ApiRankingStatusService(RankingClient rankingClient, SessionConfiguration sessionConfiguration, RankingDataParser rankingDataParser) {
        Intrinsics.checkNotNullParameter(rankingClient, "rankingClient");
        Intrinsics.checkNotNullParameter(sessionConfiguration, "sessionConfiguration");
        Intrinsics.checkNotNullParameter(rankingDataParser, "rankingDataParser");
        this.rankingClient = rankingClient;
        this.sessionConfiguration = sessionConfiguration;
        this.rankingDataParser = rankingDataParser;
    }
}
