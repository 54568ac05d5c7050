/*
 * Implements AttemptsService by sending the renew request through RankingClient, with the user tag
 * and player id taken from the session configuration.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service;

import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.ranking.core.service.AttemptsService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class ApiAttemptsService implements AttemptsService {
    private final RankingClient rankingClient;
    private final SessionConfiguration sessionConfiguration;

    @Override
    public Completable renewAttempts() {
        // User tag and player id are read from sessionConfiguration on each call rather than
        // stored. "2" is the same fixed first argument the ranking status calls pass.
        return this.rankingClient.renewAttempts("2", this.sessionConfiguration.getUserTag(), this.sessionConfiguration.getPlayerId());
    }

    public ApiAttemptsService(RankingClient rankingClient, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkNotNullParameter(rankingClient, "rankingClient");
        Intrinsics.checkNotNullParameter(sessionConfiguration, "sessionConfiguration");
        this.rankingClient = rankingClient;
        this.sessionConfiguration = sessionConfiguration;
    }
}
