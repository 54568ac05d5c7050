/*
 * Streams the second-chance coin price from app config for display, with one value for each config
 * emission.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.drabenex.preguntados.config.domain.services.AppConfigRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GetSecondChancePriceInCoins {

    private final AppConfigRepository settingsRepository;

    public GetSecondChancePriceInCoins(AppConfigRepository settingsRepository) {
        Intrinsics.checkParameterIsNotNull(settingsRepository, "settingsRepository");
        this.settingsRepository = settingsRepository;
    }

    /**
     * Unlike ConsumeFreeSecondChance, which takes one emission through Single, this maps every
     * config emission, so later config updates produce new prices.
     */
    public final Observable<Long> invoke() {
        Observable priceObservable = Observable.fromPublisher(this.settingsRepository.build().toFlowable())
                .map((Function)PriceInCoinsMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(priceObservable, "settingsRepository.build\u2026          .toObservable()");
        return priceObservable;
    }
}
