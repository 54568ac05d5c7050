/*
 * Fetches the trade configuration by returning the injected repository's Single unchanged from
 * invoke. The repository is also exposed through a getter, and scheduling and errors stay with
 * whoever subscribes.
 */
package com.drabenex.preguntados.ui.gacha.trade.core.domain.action;

import com.drabenex.preguntados.model.trade.TradeConfig;
import com.drabenex.preguntados.ui.gacha.trade.core.GachaTradeRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class FindTradeConfig {

    private final GachaTradeRepository gachaTradeRepository;


    public FindTradeConfig(GachaTradeRepository gachaTradeRepository) {
        // Rejects a null repository when the object is built rather than at the first invoke.
        Intrinsics.checkParameterIsNotNull(gachaTradeRepository, "gachaTradeRepository");

        this.gachaTradeRepository = gachaTradeRepository;
    }

    public final GachaTradeRepository getGachaTradeRepository() {
        return this.gachaTradeRepository;
    }

    public final Single<TradeConfig> invoke() {
        return gachaTradeRepository.find();
    }
}
