package com.drabenex.preguntados.battlegrounds.v2.core.action;

import c.b.ae;
import c.b.r;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.SendRoundAnswerAction;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleAnswerDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleStatusUpdateDTO;
import com.drabenex.preguntados.data.retrofit.RetrofitPreguntadosClient;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;

import d.d.b.m;

import java.util.concurrent.TimeUnit;

/**
 * Sends a round answer with the same request-id and retry wrapping as battle creation.
 */
public final class RetrofitSendRoundAnswerAction implements SendRoundAnswerAction {

    private final RetrofitPreguntadosClient client;
    private final ApiRequestFactory apiRequestFactory;

    public RetrofitSendRoundAnswerAction(RetrofitPreguntadosClient client, ApiRequestFactory apiRequestFactory) {
        m.b(client, "client");
        m.b(apiRequestFactory, "apiRequestFactory");

        this.client = client;
        this.apiRequestFactory = apiRequestFactory;
    }

    @Override
    public r<BattleStatusUpdateDTO> build(long battleId, long battlegroundId, BattleAnswerDTO battleAnswer) {
        m.b(battleAnswer, "battleAnswer");

        // The key comes from battlegroundId, not battleId, so all answers in battleground 7 use
        // "TRIVIA_RUSH_7".
        ApiRequest request = createBattleRequest(battlegroundId);
        // The id is bound here, so any resubscription of battleStatusSingle sends the same request
        // id.
        ae<BattleStatusUpdateDTO> battleStatusSingle = client.sendRoundAnswer(request.getId(), battleId, battlegroundId, battleAnswer)
                .a(8, TimeUnit.SECONDS);
        r<BattleStatusUpdateDTO> observable = SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(battleStatusSingle, 2, 2), request)
                .h();

        m.a(observable, "client.sendRoundAnswer(a…          .toObservable()");
        return observable;
    }

    private final ApiRequest createBattleRequest(long battlegroundId) {
        return apiRequestFactory.createRequest("TRIVIA_RUSH_" + battlegroundId);
    }

    @Deprecated
    public static final RetrofitSendRoundAnswerActionCompanion Companion = new RetrofitSendRoundAnswerActionCompanion(null);
}
