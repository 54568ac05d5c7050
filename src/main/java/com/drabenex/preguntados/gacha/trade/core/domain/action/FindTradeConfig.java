/*
 * Use case that loads the trade configuration by delegating to a GachaTradeRepository injected at
 * construction. The repository is also exposed through a getter, and invoke returns the
 * repository's Single without changing it, so errors and timing come from the repository.
 */
package com.drabenex.preguntados.gacha.trade.core.domain.action;

import com.drabenex.preguntados.gacha.trade.core.GachaTradeRepository;
import com.drabenex.preguntados.model.trade.TradeConfig;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class FindTradeConfig {

    private final GachaTradeRepository gachaTradeRepository;

    public FindTradeConfig(GachaTradeRepository gachaTradeRepository) {
        Intrinsics.checkParameterIsNotNull(gachaTradeRepository, "gachaTradeRepository");

        this.gachaTradeRepository = gachaTradeRepository;
    }

    /**
     * Fetches the configuration each time it is called; no result is cached here.
     */
    public final Single<TradeConfig> invoke() {
        return gachaTradeRepository.find();
    }

    public final GachaTradeRepository getGachaTradeRepository() {
        return gachaTradeRepository;
    }
}
