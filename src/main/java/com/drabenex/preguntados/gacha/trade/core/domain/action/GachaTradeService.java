package com.drabenex.preguntados.gacha.trade.core.domain.action;

import com.drabenex.preguntados.model.trade.TradeTransaction;

import f.b.a0;

public interface GachaTradeService {

    /**
     * Trades duplicate cards; the API implementation maps the reply into a TradeTransaction.
     */
    a0<TradeTransaction> tradeDuplicate();

}
