/*
 * Asks the client for the current battle status in one battleground and returns its Observable
 * untouched. No null check, timeout or retry is applied, so errors and delays come straight from
 * the client.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.RequestCurrentBattleAction;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.CurrentBattleStatusDTO;
import com.drabenex.preguntados.data.retrofit.RetrofitPreguntadosClient;

public class RetrofitRequestCurrentBattleAction implements RequestCurrentBattleAction {

    private final RetrofitPreguntadosClient client;

    public RetrofitRequestCurrentBattleAction(RetrofitPreguntadosClient client) {
        this.client = client;
    }

    @Override
    public Observable<CurrentBattleStatusDTO> build(long battlegroundId) {
        return client.requestCurrentBattle(battlegroundId);
    }
}
