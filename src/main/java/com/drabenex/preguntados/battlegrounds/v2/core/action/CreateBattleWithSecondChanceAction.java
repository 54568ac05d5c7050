/*
 * Sends a create-battle request to the second-chance endpoint and returns the resulting BattleDTO
 * as an Observable. build derives an idempotence ApiRequest from the battleground id, passes its
 * id to the client, bounds the client call with an 8-second timeout, wraps it in the IOException
 * retry extension and then attaches the same ApiRequest through withApiRequestIdentifier. One
 * ApiRequest is made per build call.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action;

import io.reactivex.Single;
import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.CreateBattleAction;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.CreateBattleRequestDTO;
import com.drabenex.preguntados.data.retrofit.RetrofitPreguntadosClient;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class CreateBattleWithSecondChanceAction implements CreateBattleAction {

    private final RetrofitPreguntadosClient client;
    private final ApiRequestFactory apiRequestFactory;

    public CreateBattleWithSecondChanceAction(RetrofitPreguntadosClient client, ApiRequestFactory apiRequestFactory) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        Intrinsics.checkParameterIsNotNull(apiRequestFactory, "apiRequestFactory");

        this.client = client;
        this.apiRequestFactory = apiRequestFactory;
    }

    @Override
    public Observable<BattleDTO> build(long userId, CreateBattleRequestDTO battleRequest) {
        // Only battleRequest needs a check; userId is a primitive long.
        Intrinsics.checkParameterIsNotNull(battleRequest, "battleRequest");

        // The id is fixed into the client call here, so any resubscription by the retry wrapper
        // reuses it; battlegroundId 7 yields key TRIVIA_RUSH_7.
        ApiRequest request = createBattleRequest(battleRequest.battlegroundId);
        Single<BattleDTO> battleSingle = client.createBattleWithSecondChance(request.getId(), userId, battleRequest)
                .timeout(8, TimeUnit.SECONDS);
        Observable<BattleDTO> observable = SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(battleSingle, 2, 2), request)
                .toObservable();

        // Throws if the chain is null; the text only labels the expression in the message.
        Intrinsics.checkExpressionValueIsNotNull(observable, "client.createBattleWithS…          .toObservable()");
        return observable;
    }

    private final ApiRequest createBattleRequest(long battlegroundId) {
        return apiRequestFactory.createRequest("TRIVIA_RUSH_" + battlegroundId);
    }

    @Deprecated
    public static final CreateBattleWithSecondChanceActionCompanion Companion = new CreateBattleWithSecondChanceActionCompanion(null);
}
