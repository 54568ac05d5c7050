/*
 * Loads the trade configuration from the gacha backend. find asks the client for the configuration
 * of the user id held by the credentials manager, then maps the raw response to a TradeConfig
 * through a factory. The user id is read when find is called, not when the Single is subscribed,
 * so a Single kept for later still targets that earlier user.
 */
package com.drabenex.preguntados.ui.gacha.trade.infraestructure;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.gacha.infrastructure.GachaClient;
import com.drabenex.preguntados.model.trade.TradeConfig;
import com.drabenex.preguntados.model.trade.TradeConfigFactory;
import com.drabenex.preguntados.ui.gacha.trade.core.GachaTradeRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ApiGachaTradeRepository implements GachaTradeRepository {

    private final GachaClient gachaClient;
    private final CredentialsManager credentialsManager;


    public ApiGachaTradeRepository(GachaClient gachaClient, CredentialsManager credentialsManager) {
        Intrinsics.checkParameterIsNotNull(gachaClient, "gachaClient");
        Intrinsics.checkParameterIsNotNull(credentialsManager, "credentialsManager");

        this.gachaClient = gachaClient;
        this.credentialsManager = credentialsManager;
    }

    @Override public Single<TradeConfig> find() {
        // A new factory is built for each emitted response. An exception thrown while mapping
        // reaches subscribers as an error of the returned Single.
        return gachaClient.getTradeConfig(credentialsManager.getUserId()).map(response -> new TradeConfigFactory().createTradeConfig(response));
    }
}
