/*
 * Implements the domain renewal service by calling the remote client on behalf of the signed-in
 * user. Each call builds a request from the category and returns the client's Completable, adding
 * no scheduling or error handling of its own.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.service;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.RenewAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.client.RenewAttemptsClient;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.client.RenewAttemptsRequest;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class ApiRenewAttempts implements RenewAttemptsService {

    private final RenewAttemptsClient renewAttemptsClient;
    private final CredentialsManager credentialsManager;

    public ApiRenewAttempts(RenewAttemptsClient renewAttemptsClient, CredentialsManager credentialsManager) {
        Intrinsics.checkParameterIsNotNull(renewAttemptsClient, "renewAttemptsClient");
        Intrinsics.checkParameterIsNotNull(credentialsManager, "credentialsManager");
        this.renewAttemptsClient = renewAttemptsClient;
        this.credentialsManager = credentialsManager;
    }

    @Override
    public Completable renewAttempts(Category category) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        // The user id is read from the credentials manager on every call and is not kept, so a
        // change of user is picked up by the next call; the category goes into the request as its
        // toString() value.
        return renewAttemptsClient.renew(credentialsManager.getUserId(), new RenewAttemptsRequest(category.toString(), false));
    }

}
