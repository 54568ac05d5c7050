/*
 * Carries out the join-ranking action by making one RankingClient call with the current session's
 * player id.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service.join;

import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v2.core.service.JoinRankingService;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RankingClient;

import io.reactivex.Completable;

public final class JoinRankingServiceClient implements JoinRankingService {

    private final RankingClient client;
    private final SessionConfiguration sessionConfiguration;

    public JoinRankingServiceClient(RankingClient client, SessionConfiguration sessionConfiguration) {
        this.client = client;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public Completable joinRanking() {
        // The literal "2" is passed unchanged as the first argument; the player id is read from
        // the session at each call, not at construction.
        return client.joinRanking("2", sessionConfiguration.getPlayerId());
    }
}
