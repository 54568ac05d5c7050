/*
 * Implements the join-ranking service by delegating to RankingClient with the current session's
 * player id.
 */
package com.drabenex.preguntados.ranking.infrastructure.service.join;

import com.drabenex.preguntados.ranking.core.service.JoinRankingService;
import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RankingClient;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class JoinRankingServiceClient implements JoinRankingService {

    private final SessionConfiguration sessionConfiguration;
    private final RankingClient client;

    public JoinRankingServiceClient(RankingClient client, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");

        this.client = client;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public Completable joinRanking() {
        // The player id is read from the session configuration on every call and is not cached in
        // this class. The first argument is always the fixed string "1".
        return client.joinRanking("1", sessionConfiguration.getPlayerId());
    }

}
