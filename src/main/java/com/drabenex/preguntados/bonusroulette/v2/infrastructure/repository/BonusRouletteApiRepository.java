/*
 * Fetches the next bonus roulette from the server for one user and game, both fixed at
 * construction. findNext sends the request, converts the response through RouletteResponseMapper
 * into an Optional, and waits for that result before returning.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository;

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.core.repository.BonusRouletteRepository;

import com.annimon.stream.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class BonusRouletteApiRepository implements BonusRouletteRepository {
    private final BonusRouletteApiClientV2 bonusRouletteApiClient;
    private final long gameId;
    private final long userId;

    public BonusRouletteApiRepository(BonusRouletteApiClientV2 bonusRouletteApiClient,
            long userId,
            long gameId) {
        // The constructor takes the user before the game, while the fields list the game first, so
        // callers must keep this argument order.
        Intrinsics.checkNotNullParameter(bonusRouletteApiClient, "bonusRouletteApiClient");
        this.bonusRouletteApiClient = bonusRouletteApiClient;
        this.userId = userId;
        this.gameId = gameId;
    }

    @Override
    public Optional<BonusRoulette> findNext() {
        // Responses are turned into domain values by RouletteResponseMapper, with Optional.c() passed
        // as the alternative result.
        Object result = this.bonusRouletteApiClient.requestBonusRoulette(this.userId, this.gameId)
                .e(RouletteResponseMapper.INSTANCE)
                .a(Optional.c());
        // An empty Optional is the result when no value arrives. A null result throws immediately
        // rather than reaching callers.
        Intrinsics.checkNotNullExpressionValue(result, "bonusRouletteApiClient.r…kingGet(Optional.empty())");
        return (Optional) result;
    }
}
