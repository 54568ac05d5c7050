/*
 * Adapts the ranking HTTP client to the RankingStatusService port. Both calls send the fixed API
 * VERSION and the current session's player id. The status call maps the raw RankingData payload
 * into a domain Response through RankingDataParser. Parsing also sets the game clock from the
 * server time, so each emitted status has that side effect. An empty Maybe from the client stays
 * empty, and no parsing or clock update happens.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v2.core.service.RankingStatusService;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ApiRankingStatusService implements RankingStatusService {

    private final RankingClient rankingClient;
    private final SessionConfiguration sessionConfiguration;
    private final RankingDataParser rankingDataParser;

    public ApiRankingStatusService(RankingClient rankingClient,
                                   SessionConfiguration sessionConfiguration,
                                   RankingDataParser rankingDataParser) {
        Intrinsics.checkParameterIsNotNull(rankingClient, "rankingClient");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        Intrinsics.checkParameterIsNotNull(rankingDataParser, "rankingDataParser");
        this.rankingClient = rankingClient;
        this.sessionConfiguration = sessionConfiguration;
        this.rankingDataParser = rankingDataParser;
    }

    @Override
    public Completable collectReward() {
        // Completes or errors exactly as the client's POST does; this class keeps no state that
        // could change.
        return rankingClient.collectReward(RankingClient.VERSION, sessionConfiguration.getPlayerId());
    }

    @Override
    public Maybe<RankingStatusService.Response> findRankingStatus() {

        Maybe<RankingStatusService.Response> just =
                rankingClient.findRanking(RankingClient.VERSION, sessionConfiguration.getPlayerId())
                        .map(new Function<RankingData, RankingStatusService.Response>() {
                            @Override
                            public final RankingStatusService.Response apply(RankingData it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                return rankingDataParser.parse(it);
                            }
                        });
        // Kotlin-style not-null assertion on the assembled chain; the string is only the label
        // used in the exception it would throw.
        Intrinsics.checkExpressionValueIsNotNull(just, "rankingClient.findRankin\u2026ingDataParser.parse(it) }");

        return just;
    }
}
