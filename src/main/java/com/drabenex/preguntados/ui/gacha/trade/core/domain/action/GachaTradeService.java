/*
 * Performs a duplicate-card trade and emits the resulting transaction once.
 */
package com.drabenex.preguntados.ui.gacha.trade.core.domain.action;

import com.drabenex.preguntados.model.trade.TradeTransaction;

import io.reactivex.Single;

public interface GachaTradeService {
    Single<TradeTransaction> tradeDuplicate();
}
