/*
 * Decorates another CoinsRepository so that each stored balance is also reported to analytics.
 * Reads pass straight through. Each put writes to the wrapped repository before updating the
 * analytics balance.
 */
package com.drabenex.preguntados.economy.coins.infrastructure;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.CoinsAnalyticsService;
import com.drabenex.preguntados.economy.coins.CoinsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AmplitudeCoinsRepository implements CoinsRepository {

    private final CoinsRepository coinsRepository;
    private final CoinsAnalyticsService coinsAnalyticsService;

    public AmplitudeCoinsRepository(CoinsRepository coinsRepository,
                                    CoinsAnalyticsService coinsAnalyticsService) {
        Intrinsics.checkParameterIsNotNull(coinsRepository, "coinsRepository");
        Intrinsics.checkParameterIsNotNull(coinsAnalyticsService, "coinsAnalyticsService");
        this.coinsRepository = coinsRepository;
        this.coinsAnalyticsService = coinsAnalyticsService;
    }

    public Optional<Coins> find() {
        Optional<Coins> find = this.coinsRepository.find();
        // A null result from the wrapped repository fails here instead of reaching callers.
        Intrinsics.checkExpressionValueIsNotNull(find, "coinsRepository.find()");
        return find;
    }

    public void put(Coins coins) {
        Intrinsics.checkParameterIsNotNull(coins, "coins");
        // Storage comes first. If it throws, the analytics call is skipped, so analytics does not
        // record a balance that failed to save.
        this.coinsRepository.put(coins);
        this.coinsAnalyticsService.updateUserCoinsBalance(coins);
    }
}
