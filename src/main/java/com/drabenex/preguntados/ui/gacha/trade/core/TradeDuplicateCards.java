package com.drabenex.preguntados.ui.gacha.trade.core;

import com.drabenex.preguntados.model.trade.TradeTransaction;
import com.drabenex.preguntados.ui.gacha.trade.core.domain.action.GachaTradeService;

import e.b.B;

import g.e.b.l;

/**
 * Use case for trading duplicate cards. Each invoke asks GachaTradeService again, and nothing is
 * cached here.
 */
public final class TradeDuplicateCards {

    private final GachaTradeService gachaTradeService;

    public TradeDuplicateCards(GachaTradeService gachaTradeService) {
        l.b(gachaTradeService, "gachaTradeService");

        this.gachaTradeService = gachaTradeService;
    }

    public final B<TradeTransaction> invoke() {
        return gachaTradeService.tradeDuplicate();
    }
}
