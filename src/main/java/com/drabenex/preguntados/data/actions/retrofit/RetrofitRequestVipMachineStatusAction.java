/*
 * Adapts the Retrofit client to the RequestVipMachineStatusAction contract by passing the user id
 * straight to the VIP gacha machine GET endpoint and returning its Observable unchanged, so error
 * mapping is whatever the client's call adapter applies.
 */
package com.drabenex.preguntados.data.actions.retrofit;

import com.drabenex.preguntados.data.actions.signature.RequestVipMachineStatusAction;
import com.drabenex.preguntados.data.retrofit.RetrofitPreguntadosClient;
import com.drabenex.preguntados.model.GachaMachine;

import io.reactivex.rxjava3.core.Observable;

public class RetrofitRequestVipMachineStatusAction implements RequestVipMachineStatusAction {

    private RetrofitPreguntadosClient client;

    public RetrofitRequestVipMachineStatusAction(RetrofitPreguntadosClient client) {
        this.client = client;
    }

    @Override
    public Observable<GachaMachine> build(long userId) {
        return client.requestVipMachineStatus(userId);
    }

}
