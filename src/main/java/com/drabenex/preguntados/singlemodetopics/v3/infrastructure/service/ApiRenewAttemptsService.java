/*
 * Asks the server to renew a player's attempts in one category and language, returning a
 * Completable that ends when the client call does. Unlike the attempts lookup, the user id is read
 * from CredentialsManager on each call rather than fixed at construction.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.service;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.RenewAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client.RenewAttemptsClient;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client.RenewAttemptsRequest;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class ApiRenewAttemptsService implements RenewAttemptsService {

    private final RenewAttemptsClient renewAttemptsClient;
    private final CredentialsManager credentialsManager;

    public ApiRenewAttemptsService(RenewAttemptsClient renewAttemptsClient, CredentialsManager credentialsManager) {
        Intrinsics.checkParameterIsNotNull(renewAttemptsClient, "renewAttemptsClient");
        Intrinsics.checkParameterIsNotNull(credentialsManager, "credentialsManager");
        this.renewAttemptsClient = renewAttemptsClient;
        this.credentialsManager = credentialsManager;
    }
    
    
    @Override
    public Completable renewAttempts(Category category, String language) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        // The category travels as its enum constant name and the third request field is always
        // false. Language is not null-checked here, so a null value goes into the request
        // unchanged.
        return this.renewAttemptsClient.renew(this.credentialsManager.getUserId(), new RenewAttemptsRequest(category.name(), language, false));
    }
}
