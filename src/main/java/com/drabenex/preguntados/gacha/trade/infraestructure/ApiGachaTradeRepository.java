package com.drabenex.preguntados.gacha.trade.infraestructure;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.gacha.infrastructure.GachaClient;
import com.drabenex.preguntados.gacha.trade.core.GachaTradeRepository;
import com.drabenex.preguntados.model.trade.TradeConfig;

import f.b.a0;

import g.f0.d.Intrinsics;

public final class ApiGachaTradeRepository implements GachaTradeRepository {

    private final GachaClient gachaClient;
    private final CredentialsManager credentialsManager;

    public ApiGachaTradeRepository(GachaClient gachaClient,
                                   CredentialsManager credentialsManager) {
        Intrinsics.b(gachaClient, "gachaClient");
        Intrinsics.b(credentialsManager, "credentialsManager");

        this.gachaClient = gachaClient;
        this.credentialsManager = credentialsManager;
    }

    /**
     * The user id is read on every call, so the config follows whoever is logged in at that
     * moment.
     */
    @Override
    public a0<TradeConfig> find() {
        // The reply goes through TradeConfigMapper, which can fail with
        // InvalidTradeConfigException.
        a0 tradeConfig = gachaClient.getTradeConfig(credentialsManager.getUserId()).e(TradeConfigMapper.INSTANCE);
        Intrinsics.a(tradeConfig, "gachaClient.getTradeConf\u2026).createTradeConfig(it) }");
        return tradeConfig;
    }
}
