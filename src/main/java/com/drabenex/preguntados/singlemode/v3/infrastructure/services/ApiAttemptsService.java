/*
 * Renews a player's attempts through the remote AttemptsClient. It sends the current user id from
 * CredentialsManager and the renewal type as text, and returns the client's Completable unchanged.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.services;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.attempts.core.domain.RenewalType;
import com.drabenex.preguntados.singlemode.v3.core.services.AttemptsService;

import io.reactivex.Completable;

public final class ApiAttemptsService implements AttemptsService {

    private final AttemptsClient attemptsClient;
    private final CredentialsManager credentialsManager;

    public ApiAttemptsService(AttemptsClient attemptsClient,
                              CredentialsManager credentialsManager) {
        this.attemptsClient = attemptsClient;
        this.credentialsManager = credentialsManager;
    }

    @Override
    public Completable renewAttempts(RenewalType renewalType) {
        // The renewal type travels as its toString() value inside RenewAttemptsData; the first
        // argument is always the fixed string "1".
        return attemptsClient.renewAttempts("1", credentialsManager.getUserId(), new AttemptsClient.RenewAttemptsData(
                renewalType.toString()));
    }
}
