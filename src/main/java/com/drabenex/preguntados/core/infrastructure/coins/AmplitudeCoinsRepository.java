package com.drabenex.preguntados.core.infrastructure.coins;

import com.b.a.j;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.CoinsAnalyticsService;
import com.drabenex.preguntados.economy.coins.CoinsRepository;

import d.d.b.m;

/**
 * Passes reads straight through and reports every balance write to analytics.
 */
public final class AmplitudeCoinsRepository implements CoinsRepository {

    private final CoinsRepository coinsRepository;
    private final CoinsAnalyticsService coinsAnalyticsService;

    public AmplitudeCoinsRepository(CoinsRepository coinsRepository, CoinsAnalyticsService coinsAnalyticsService) {
        m.b(coinsRepository, "coinsRepository");
        m.b(coinsAnalyticsService, "coinsAnalyticsService");
        this.coinsRepository = coinsRepository;
        this.coinsAnalyticsService = coinsAnalyticsService;
    }

    @Override
    public j<Coins> find() {
        // Reads are not reported to analytics.
        j<Coins> coins =  this.coinsRepository.find();
        m.a(coins, "coinsRepository.find()");
        return coins;
    }

    @Override
    public void put(Coins coins) {
        m.b(coins, "coins");
        this.coinsRepository.put(coins);
        // Analytics is updated only after the store, so a put that throws sends no balance update.
        this.coinsAnalyticsService.updateUserCoinsBalance(coins);
    }

}
