/*
 * Wraps another CoinsRepository so that every stored coin balance is also reported to analytics.
 * Reads pass straight through to the wrapped repository. Writes first store the coins there and
 * then send them to CoinsAnalyticsService.
 */
package com.drabenex.preguntados.core.infrastructure.coins;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.CoinsAnalyticsService;
import com.drabenex.preguntados.economy.coins.CoinsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AmplitudeCoinsRepository implements CoinsRepository {

    private final CoinsRepository coinsRepository;
    private final CoinsAnalyticsService coinsAnalyticsService;

    public AmplitudeCoinsRepository(CoinsRepository coinsRepository, CoinsAnalyticsService coinsAnalyticsService) {
        Intrinsics.checkParameterIsNotNull(coinsRepository, "coinsRepository");
        Intrinsics.checkParameterIsNotNull(coinsAnalyticsService, "coinsAnalyticsService");
        this.coinsRepository = coinsRepository;
        this.coinsAnalyticsService = coinsAnalyticsService;
    }

    @Override
    public Optional<Coins> find() {
        Optional<Coins> coins =  this.coinsRepository.find();
        // Rejects a null Optional from the wrapped repository instead of passing it on.
        Intrinsics.checkExpressionValueIsNotNull(coins, "coinsRepository.find()");
        return coins;
    }

    @Override
    public void put(Coins coins) {
        Intrinsics.checkParameterIsNotNull(coins, "coins");
        // Storing comes before reporting, so if the wrapped put throws, no analytics update is
        // sent.
        this.coinsRepository.put(coins);
        this.coinsAnalyticsService.updateUserCoinsBalance(coins);
    }

}
