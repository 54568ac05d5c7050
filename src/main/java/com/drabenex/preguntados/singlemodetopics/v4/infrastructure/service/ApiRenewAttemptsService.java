/*
 * Asks the server to renew attempts for one category on a given channel. The client's Completable
 * is returned directly, so completion or error comes from the request itself.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.RenewAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.RenewAttemptsClient;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.RenewAttemptsRequest;

import io.reactivex.Completable;

public final class ApiRenewAttemptsService implements RenewAttemptsService {
    
    private final RenewAttemptsClient renewAttemptsClient;

    private final CredentialsManager credentialsManager;

    public ApiRenewAttemptsService(RenewAttemptsClient renewAttemptsClient,
                                   CredentialsManager credentialsManager) {
        this.renewAttemptsClient = renewAttemptsClient;
        this.credentialsManager = credentialsManager;
    }

    @Override
    public Completable renewAttempts(
            Category category,
            String channel) {
        // The user id is read from the credentials manager when this method runs, not stored in a
        // field. The category is sent by its name(), and the third request argument is always
        // false here.
        return renewAttemptsClient.renew(
                credentialsManager.getUserId(),
                new RenewAttemptsRequest(category.name(), channel, false));
    }

}
