/*
 * Requests the battleground list for a user by handing the user id to the client; the client's
 * Observable comes back as is, with no timeout, retry or idempotence key added here.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.RequestBattlegroundsAction;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattlegroundsListDTO;
import com.drabenex.preguntados.data.retrofit.RetrofitPreguntadosClient;

public class RetrofitRequestBattlegroundsAction implements RequestBattlegroundsAction {

    private final RetrofitPreguntadosClient client;

    public RetrofitRequestBattlegroundsAction(RetrofitPreguntadosClient client) {
        this.client = client;
    }

    @Override
    public Observable<BattlegroundsListDTO> build(long userId) {
        return client.requestBattlegrounds(userId);
    }
}
