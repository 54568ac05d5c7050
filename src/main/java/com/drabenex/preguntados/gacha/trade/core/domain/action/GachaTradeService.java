/*
 * Performs a trade of duplicate cards and emits the resulting transaction once as an RxJava
 * Single.
 */
package com.drabenex.preguntados.gacha.trade.core.domain.action;

import com.drabenex.preguntados.model.trade.TradeTransaction;

import io.reactivex.Single;

public interface GachaTradeService {

    Single<TradeTransaction> tradeDuplicate();

}
