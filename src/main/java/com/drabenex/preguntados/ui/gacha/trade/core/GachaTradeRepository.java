/*
 * Supplies the trade configuration as a single asynchronous RxJava result.
 */
package com.drabenex.preguntados.ui.gacha.trade.core;

import com.drabenex.preguntados.model.trade.TradeConfig;

import io.reactivex.Single;

public interface GachaTradeRepository {
    Single<TradeConfig> find();
}
