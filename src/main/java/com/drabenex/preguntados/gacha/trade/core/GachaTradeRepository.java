/*
 * Declares the source of the gacha trade configuration, delivered as a single asynchronous result
 * through an RxJava Single.
 */
package com.drabenex.preguntados.gacha.trade.core;

import com.drabenex.preguntados.model.trade.TradeConfig;

import io.reactivex.Single;

public interface GachaTradeRepository {

    Single<TradeConfig> find();

}
