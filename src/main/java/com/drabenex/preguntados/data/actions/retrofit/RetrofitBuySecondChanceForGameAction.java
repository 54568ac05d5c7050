/*
 * Buys a second chance on one question of a game by calling the server through the Retrofit
 * client. The call carries the id of an ApiRequest whose key is built from the game id. Each build
 * call creates a fresh ApiRequest, then passes the client's result through b and
 * retryIfIOException before returning it as a Completable.
 */
package com.drabenex.preguntados.data.actions.retrofit;

import com.drabenex.preguntados.data.actions.signature.BuySecondChanceForGameAction;
import com.drabenex.preguntados.data.retrofit.RetrofitPreguntadosClient;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;

import io.reactivex.Completable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.TimeUnit;

public final class RetrofitBuySecondChanceForGameAction implements BuySecondChanceForGameAction {

    @Deprecated
    public static final Companion Companion;
    private final RetrofitPreguntadosClient client;
    private static final String referral = "BUY_SECOND_CHANCE_";

    /**
     * The key depends only on the game id, not the question id: for game 42 the key is
     * BUY_SECOND_CHANCE_42.
     */
    private final ApiRequest createRequest(long gameId) {
        return this.apiRequestFactory.createRequest("BUY_SECOND_CHANCE_" + gameId);
    }

    @Override
    public Completable build(long questionId, long gameId) {
        // The request is built first because its id is the client call's first argument, ahead of
        // the question and game ids.
        ApiRequest apiRequest = createRequest(gameId);
        Completable completable = SingleExtensionKt.retryIfIOException
                (client.buySecondChanceForGame(apiRequest.getId(), questionId, gameId).b(8L, TimeUnit.SECONDS), 2L, 2L);
        return completable;
    }

    private final ApiRequestFactory apiRequestFactory;

    /**
     * Both collaborators are stored as given, and build uses both of them.
     */
    public RetrofitBuySecondChanceForGameAction(RetrofitPreguntadosClient client,
                                                ApiRequestFactory apiRequestFactory) {
        this.client = client;
        this.apiRequestFactory = apiRequestFactory;
    }

    private static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) { this(); }

    }

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
    }

}
