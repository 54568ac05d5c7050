/*
 * Posts one round answer for a battle and returns the server's BattleStatusUpdateDTO as an
 * Observable. The client call carries an ApiRequest id, is cut off after 8 seconds, then goes
 * through the IOException retry extension and is tagged with that ApiRequest, the same pipeline
 * the create-battle actions use. The request key ignores the battle id and the answer.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action;

import io.reactivex.Single;
import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.SendRoundAnswerAction;
import com.drabenex.preguntados.model.battlegrounds.BattleAnswerDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleStatusUpdateDTO;
import com.drabenex.preguntados.data.retrofit.RetrofitPreguntadosClient;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class RetrofitSendRoundAnswerAction implements SendRoundAnswerAction {

    private final RetrofitPreguntadosClient client;
    private final ApiRequestFactory apiRequestFactory;

    public RetrofitSendRoundAnswerAction(RetrofitPreguntadosClient client, ApiRequestFactory apiRequestFactory) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        Intrinsics.checkParameterIsNotNull(apiRequestFactory, "apiRequestFactory");

        this.client = client;
        this.apiRequestFactory = apiRequestFactory;
    }

    @Override
    public Observable<BattleStatusUpdateDTO> build(long battleId, long battlegroundId, BattleAnswerDTO battleAnswer) {
        // battleId and battlegroundId are primitives, so battleAnswer is the only argument checked
        // for null.
        Intrinsics.checkParameterIsNotNull(battleAnswer, "battleAnswer");

        // Key example: battlegroundId 3 gives TRIVIA_RUSH_3 for every answer and battle in that
        // battleground; the id is then fixed in the client call, so retries resend it.
        ApiRequest request = createBattleRequest(battlegroundId);
        Single<BattleStatusUpdateDTO> battleStatusSingle = client.sendRoundAnswer(request.getId(), battleId, battlegroundId, battleAnswer)
                .timeout(8, TimeUnit.SECONDS);
        Observable<BattleStatusUpdateDTO> observable = SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(battleStatusSingle, 2, 2), request)
                .toObservable();

        // Throws if the chain is null; the message only names the expression.
        Intrinsics.checkExpressionValueIsNotNull(observable, "client.sendRoundAnswer(a…          .toObservable()");
        return observable;
    }

    private final ApiRequest createBattleRequest(long battlegroundId) {
        return apiRequestFactory.createRequest("TRIVIA_RUSH_" + battlegroundId);
    }

    @Deprecated
    public static final RetrofitSendRoundAnswerActionCompanion Companion = new RetrofitSendRoundAnswerActionCompanion(null);
}
