/*
 * Loads single-mode info for the current user. find reads the user id, calls InfoClient.getInfo
 * and converts the InfoResponse with InfoFactory. Unlike the game request, no timeout, retry or
 * request id is added here.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.singlemode.v3.core.domain.info.Info;
import com.drabenex.preguntados.singlemode.v3.infrastructure.factory.InfoFactory;

import io.reactivex.Single;

public final class ApiInfoRepository {
    private final InfoClient infoClient;
    private final InfoFactory infoFactory;
    private final CredentialsManager credentialManager;

    public ApiInfoRepository(
            InfoClient infoClient,
            InfoFactory infoFactory,
            CredentialsManager credentialManager) {
        this.infoClient = infoClient;
        this.infoFactory = infoFactory;
        this.credentialManager = credentialManager;
    }

    public final Single<Info> find() {
        // Read when find is called, so a later change of user affects only later calls.
        long userId= this.credentialManager.getUserId();
        return this.infoClient.getInfo(userId).map(it -> infoFactory.createFrom(it));
    }
}
