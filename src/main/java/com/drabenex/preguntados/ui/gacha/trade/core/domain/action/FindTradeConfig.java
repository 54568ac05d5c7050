package com.drabenex.preguntados.ui.gacha.trade.core.domain.action;

import com.drabenex.preguntados.model.trade.TradeConfig;
import com.drabenex.preguntados.ui.gacha.trade.core.GachaTradeRepository;

import e.b.B;

import g.e.b.l;

/**
 * Use case that reads the trade configuration from the repository on every invoke, with no caching
 * here.
 */
public final class FindTradeConfig {

    private final GachaTradeRepository gachaTradeRepository;


    public FindTradeConfig(GachaTradeRepository gachaTradeRepository) {
        l.b(gachaTradeRepository, "gachaTradeRepository");

        this.gachaTradeRepository = gachaTradeRepository;
    }

    /**
     * Returns the repository this use case was built with.
     */
    public final GachaTradeRepository getGachaTradeRepository() {
        return this.gachaTradeRepository;
    }

    public final B<TradeConfig> invoke() {
        return gachaTradeRepository.find();
    }
}
