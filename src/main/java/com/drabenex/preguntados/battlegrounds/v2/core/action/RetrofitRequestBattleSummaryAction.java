/*
 * Fetches the summary of one battle by passing the battleground id and battle id straight to the
 * client and returning its Observable unchanged. Unlike the create and answer actions, it adds no
 * timeout, retry or request identifier.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.RequestBattleSummaryAction;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleSummaryResponse;
import com.drabenex.preguntados.data.retrofit.RetrofitPreguntadosClient;

public class RetrofitRequestBattleSummaryAction implements RequestBattleSummaryAction {

    private final RetrofitPreguntadosClient client;

    public RetrofitRequestBattleSummaryAction(RetrofitPreguntadosClient client) {
        this.client = client;
    }

    @Override
    public Observable<BattleSummaryResponse> build(long battlegroundId, String battleId) {
        return client.requestBattleSummary(battlegroundId, battleId);
    }
}
