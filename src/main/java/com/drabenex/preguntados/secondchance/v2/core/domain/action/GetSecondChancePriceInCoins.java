package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.d.g_2;
import c.b.r;

import com.drabenex.preguntados.config.domain.services.AppConfigRepository;

import d.d.b.m;

/**
 * Exposes the configured second-chance price in coins, matching what ConsumeFreeSecondChance
 * charges since both read getSecondChancePrice.
 */
public final class GetSecondChancePriceInCoins {

    private final AppConfigRepository settingsRepository;

    public GetSecondChancePriceInCoins(AppConfigRepository settingsRepository) {
        m.b(settingsRepository, "settingsRepository");
        this.settingsRepository = settingsRepository;
    }

    public final r<Long> invoke() {
        r priceObservable = this.settingsRepository.build()
                .c((g_2)PriceInCoinsMapper.INSTANCE)
                .h();
        m.a(priceObservable, "settingsRepository.build\u2026          .toObservable()");
        return priceObservable;
    }
}
