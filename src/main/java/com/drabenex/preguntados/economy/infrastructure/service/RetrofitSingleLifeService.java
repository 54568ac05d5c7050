/*
 * Implements SingleLifeService by posting through AddSingleLifeClient for the user id that the
 * supplied function returns. The id is read when addSingleLife is called, not when the Completable
 * is subscribed, so the request targets the user current at call time.
 */
package com.drabenex.preguntados.economy.infrastructure.service;

import com.drabenex.preguntados.economy.core.service.SingleLifeService;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RetrofitSingleLifeService implements SingleLifeService {
    private final AddSingleLifeClient client;
    private final Function0<Long> userProvider;

    public RetrofitSingleLifeService(AddSingleLifeClient client, Function0<Long> userProvider) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        this.client = client;
        this.userProvider = userProvider;
    }

    @Override
    public Completable addSingleLife() {
        // longValue unboxes the provider's result, so a null id throws NullPointerException before
        // any request is built.
        return this.client.post(this.userProvider.invoke().longValue());
    }
}
