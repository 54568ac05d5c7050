/*
 * Renews attempts by passing the user id straight to the Retrofit client, which posts to the
 * renewal endpoint; the client's Completable is returned unchanged, errors included.
 */
package com.drabenex.preguntados.elrerio.lobby.infrastructure;

import com.drabenex.preguntados.elrerio.lobby.core.domain.RenewAttemptsService;

import io.reactivex.Completable;

public final class ApiRenewAttemptsService implements RenewAttemptsService {
    private final RenewAttemptsClient renewAttemptsClient;

    public ApiRenewAttemptsService(RenewAttemptsClient renewAttemptsClient) {
        this.renewAttemptsClient = renewAttemptsClient;
    }

    @Override
    public Completable renew(long userId) {
        return this.renewAttemptsClient.renewAttempts(userId);
    }
}
