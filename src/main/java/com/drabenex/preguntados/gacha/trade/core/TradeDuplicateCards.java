/*
 * Use case that trades duplicate cards by handing the whole call to the injected
 * GachaTradeService. It keeps no state and adds no logic, so the Single returned is exactly what
 * the service produced.
 */
package com.drabenex.preguntados.gacha.trade.core;

import com.drabenex.preguntados.gacha.trade.core.domain.action.GachaTradeService;
import com.drabenex.preguntados.model.trade.TradeTransaction;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class TradeDuplicateCards {

    private final GachaTradeService gachaTradeService;

    public TradeDuplicateCards(GachaTradeService gachaTradeService) {
        Intrinsics.checkParameterIsNotNull(gachaTradeService, "gachaTradeService");
        this.gachaTradeService = gachaTradeService;
    }

    /**
     * Each call asks the service again for a new Single; any caching or retry behaviour belongs to
     * the service.
     */
    public final Single<TradeTransaction> invoke() {
        return gachaTradeService.tradeDuplicate();
    }
}
