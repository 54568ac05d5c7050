/*
 * Answers whether the player has lives by lazily reading the LIVES currency, wrapping its amount
 * as Lives, then returning Lives.has().
 */
package com.drabenex.dashboard.infrastructure.repository;

import com.drabenex.dashboard.domain.service.EconomyService;

import io.reactivex.Single;

public final class ApplicationEconomyService implements EconomyService {

    @Override
    public Single<Boolean> hasLives() {
        Single<Boolean> map = Single.fromCallable(LivesCurrencyFetcher.INSTANCE)
                .map(CurrencyToLivesMapper.INSTANCE)
                .map(LivesAvailabilityMapper.INSTANCE);
        return map;
    }

}
