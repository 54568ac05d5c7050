/*
 * Adapts the core JoinRankingService to RankingClient. Joining a ranking becomes one client call
 * that carries the current player's id from the session configuration and returns the client's
 * Completable unchanged.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service.join;

import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v1.core.service.JoinRankingService;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RankingClient;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class JoinRankingServiceClient implements JoinRankingService {

    private final RankingClient client;
    private final SessionConfiguration sessionConfiguration;

    public JoinRankingServiceClient(RankingClient client, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        this.client = client;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public Completable joinRanking() {
        // The first argument is the fixed string "1"; the player id is read from the session
        // configuration at each call, not at construction.
        return client.joinRanking("1", sessionConfiguration.getPlayerId());
    }

}
