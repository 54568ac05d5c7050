package com.drabenex.preguntados.gacha.trade.core;

import com.drabenex.preguntados.model.trade.TradeConfig;

import f.b.a0;

public interface GachaTradeRepository {

    /**
     * The API implementation fetches this for the user id held by CredentialsManager.
     */
    a0<TradeConfig> find();

}
