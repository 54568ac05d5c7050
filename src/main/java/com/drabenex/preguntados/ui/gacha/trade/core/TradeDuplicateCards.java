/*
 * Starts a duplicate-card trade by returning the injected GachaTradeService's Single unchanged
 * from invoke. Subscription, threading and error handling are left to the caller.
 */
package com.drabenex.preguntados.ui.gacha.trade.core;

import com.drabenex.preguntados.model.trade.TradeTransaction;
import com.drabenex.preguntados.ui.gacha.trade.core.domain.action.GachaTradeService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class TradeDuplicateCards {

    private final GachaTradeService gachaTradeService;

    public TradeDuplicateCards(GachaTradeService gachaTradeService) {
        // Throws at construction when the service is null, not later at invoke.
        Intrinsics.checkParameterIsNotNull(gachaTradeService, "gachaTradeService");

        this.gachaTradeService = gachaTradeService;
    }

    public final Single<TradeTransaction> invoke() {
        return gachaTradeService.tradeDuplicate();
    }
}
