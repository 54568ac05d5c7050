/*
 * Fetches the trade configuration from the gacha API and turns the response into the domain
 * TradeConfig. The user id is taken from the credentials manager each time find is called, so a
 * change of login is picked up without rebuilding the repository.
 */
package com.drabenex.preguntados.gacha.trade.infraestructure;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.gacha.infrastructure.GachaClient;
import com.drabenex.preguntados.gacha.trade.core.GachaTradeRepository;
import com.drabenex.preguntados.model.trade.TradeConfig;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ApiGachaTradeRepository implements GachaTradeRepository {

    private final GachaClient gachaClient;
    private final CredentialsManager credentialsManager;

    public ApiGachaTradeRepository(GachaClient gachaClient,
                                   CredentialsManager credentialsManager) {
        Intrinsics.checkParameterIsNotNull(gachaClient, "gachaClient");
        Intrinsics.checkParameterIsNotNull(credentialsManager, "credentialsManager");

        this.gachaClient = gachaClient;
        this.credentialsManager = credentialsManager;
    }

    @Override
    public Single<TradeConfig> find() {
        // If the client call fails, or TradeConfigMapper throws for an invalid DTO, RxJava turns
        // that into an error on the returned Single rather than a thrown exception.
        Single tradeConfig = gachaClient.getTradeConfig(credentialsManager.getUserId()).map(TradeConfigMapper.INSTANCE);
        // Kotlin runtime guard that throws at once if the chained call yielded null, before a null
        // Single can reach callers.
        Intrinsics.checkExpressionValueIsNotNull(tradeConfig, "gachaClient.getTradeConf\u2026).createTradeConfig(it) }");
        return tradeConfig;
    }
}
