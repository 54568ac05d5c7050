/*
 * Creates a battle on the regular create endpoint and exposes the returned BattleDTO as an
 * Observable. Each build call makes one ApiRequest keyed by the battleground, gives its id to the
 * client, applies an 8-second timeout to that call, adds the IOException retry extension on top
 * and tags the result with the same ApiRequest. The Companion field holds an instance of
 * RetrofitCreateBattleAction$Companion.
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

public final class RetrofitCreateBattleAction implements CreateBattleAction {

    private final RetrofitPreguntadosClient client;
    private final ApiRequestFactory requestFactory;

    public RetrofitCreateBattleAction(RetrofitPreguntadosClient client, ApiRequestFactory requestFactory) {
        // Construction throws if either dependency is null.
        Intrinsics.checkParameterIsNotNull(client, "client");
        Intrinsics.checkParameterIsNotNull(requestFactory, "requestFactory");

        this.client = client;
        this.requestFactory = requestFactory;
    }

    @Override
    public Observable<BattleDTO> build(long userId, CreateBattleRequestDTO battleRequest) {
        Intrinsics.checkParameterIsNotNull(battleRequest, "battleRequest");

        // Because the id is captured in the client call, a retried attempt repeats the same id
        // instead of making a new one.
        ApiRequest request = createBattleRequest(battleRequest.battlegroundId);
        Single<BattleDTO> battleSingle = client.createBattle(request.getId(), userId, battleRequest)
                .timeout(8, TimeUnit.SECONDS);
        Observable<BattleDTO> observable = SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(battleSingle, 2, 2), request)
                .toObservable();

        Intrinsics.checkExpressionValueIsNotNull(observable, "client.createBattle(apiR…          .toObservable()");
        return observable;
    }

    private final ApiRequest createBattleRequest(long battlegroundId) {
        // Only the battleground feeds the key, so battleground 12 always gives TRIVIA_RUSH_12
        // whatever the user or request body.
        return requestFactory.createRequest("TRIVIA_RUSH_" + battlegroundId);
    }

    public static final RetrofitCreateBattleAction$Companion Companion = new RetrofitCreateBattleAction$Companion(null);
}
