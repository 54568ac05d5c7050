/*
 * Performs a duplicate-card trade against the gacha backend. tradeDuplicate sends the user id held
 * by the credentials manager to the client and maps the response to a TradeTransaction through a
 * factory. The user id is read at call time, so the returned Single is bound to whoever was signed
 * in then.
 */
package com.drabenex.preguntados.ui.gacha.trade.infraestructure;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.gacha.infrastructure.GachaClient;
import com.drabenex.preguntados.model.trade.TradeTransaction;
import com.drabenex.preguntados.model.trade.TradeTransactionFactory;
import com.drabenex.preguntados.ui.gacha.trade.core.domain.action.GachaTradeService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ApiGachaTradeService implements GachaTradeService {

    private final GachaClient gachaClient;
    private final CredentialsManager credentialsManager;


    public ApiGachaTradeService(GachaClient gachaClient, CredentialsManager credentialsManager) {
        Intrinsics.checkParameterIsNotNull(gachaClient, "gachaClient");
        Intrinsics.checkParameterIsNotNull(credentialsManager, "credentialsManager");

        this.gachaClient = gachaClient;
        this.credentialsManager = credentialsManager;
    }

    @Override public Single<TradeTransaction> tradeDuplicate() {
        // A new factory converts each response. Errors from the request or from the mapping both
        // reach subscribers as errors of this Single.
        return gachaClient.tradeDuplicateCards(credentialsManager.getUserId()).map(response -> new TradeTransactionFactory().createAfterTradeResponse(response));
    }
}
