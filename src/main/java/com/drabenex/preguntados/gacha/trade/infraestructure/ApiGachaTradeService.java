/*
 * Calls the gacha API to trade the current user's duplicate cards and maps the response into a
 * TradeTransaction. The user id is read from the credentials manager on every call, and the
 * mapping happens inside the RxJava chain, so a bad response surfaces as an error on the Single.
 */
package com.drabenex.preguntados.gacha.trade.infraestructure;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.gacha.infrastructure.GachaClient;
import com.drabenex.preguntados.gacha.trade.core.domain.action.GachaTradeService;
import com.drabenex.preguntados.model.trade.TradeTransaction;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ApiGachaTradeService implements GachaTradeService {

    private final GachaClient gachaClient;
    private final CredentialsManager credentialsManager;

    public ApiGachaTradeService(GachaClient gachaClient,
                                CredentialsManager credentialsManager) {
        Intrinsics.checkParameterIsNotNull(gachaClient, "gachaClient");
        Intrinsics.checkParameterIsNotNull(credentialsManager, "credentialsManager");

        this.gachaClient = gachaClient;
        this.credentialsManager = credentialsManager;
    }

    @Override
    public Single<TradeTransaction> tradeDuplicate() {
        // The request is built when the method runs, and TradeTransactionMapper converts the DTO
        // only once the client emits it.
        Single tradeTransaction =
                gachaClient.tradeDuplicateCards(credentialsManager.getUserId()).map(TradeTransactionMapper.INSTANCE);
        // Fails fast with a Kotlin runtime exception if the client chain returned null instead of
        // a Single.
        Intrinsics.checkExpressionValueIsNotNull(tradeTransaction, "gachaClient.tradeDuplica\u2026AfterTradeResponse(it); }");
        return tradeTransaction;
    }
}
