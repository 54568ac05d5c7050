/*
 * Sends cash-out requests through the HTTP client for the user id fixed at construction. cashOut
 * wraps the email in a CashOutRequest body and adds the shared API version header. The returned
 * Completable is the client's own, so its errors reach the caller directly.
 */
package com.drabenex.preguntados.trivialive.v3.account.infraestructure;

import com.drabenex.preguntados.trivialive.v3.account.core.service.AccountService;
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.api.AccountClient;
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.api.AccountClientKt;
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.api.CashOutRequest;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class ApiAccountService implements AccountService {
    private final AccountClient client;
    private final long userId;

    public ApiAccountService(AccountClient client, long userId) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        this.client = client;
        this.userId = userId;
    }

    @Override
    public Completable cashOut(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        return client.cashOut(AccountClientKt.apiVersion, userId, new CashOutRequest(email));
    }

    public final AccountClient getClient() {
        return this.client;
    }

    public final long getUserId() {
        return this.userId;
    }
}
