/*
 * Loads the logged-in user's single-player info through the v2 info endpoint of InfoClient and
 * converts the response with InfoFactory. Unlike ApiGamesRepository, it adds no timeout, retry or
 * request id, so client errors reach subscribers directly.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.factory.InfoFactory;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.info.Info;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.InfoRepository;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.InfoResponse;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ApiInfoRepository implements InfoRepository {
    private final CredentialsManager credentialManager;
    private final InfoClient infoClient;
    private final InfoFactory infoFactory;

    public ApiInfoRepository(InfoClient infoClient, InfoFactory infoFactory, CredentialsManager credentialManager) {
        Intrinsics.checkParameterIsNotNull(infoClient, "infoClient");
        Intrinsics.checkParameterIsNotNull(infoFactory, "infoFactory");
        Intrinsics.checkParameterIsNotNull(credentialManager, "credentialManager");
        this.infoClient = infoClient;
        this.infoFactory = infoFactory;
        this.credentialManager = credentialManager;
    }

    @Override
    public Single<Info> find() {
        // The user id is read when find is called, so the request targets whoever is logged in at
        // that moment, even if the Single is subscribed later.
        Single<InfoResponse> info = this.infoClient.getInfo(this.credentialManager.getUserId());
        Single<Info> result = info.map(new Function<InfoResponse, Info>() {
            @Override
            public Info apply(InfoResponse it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Conversion runs only on a successful response; an exception thrown by
                // infoFactory.createFrom becomes an error of the returned Single.
                return ApiInfoRepository.this.infoFactory.createFrom(it);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(result, "getInfoResponse.map { infoFactory.createFrom(it) }");
        return result;
    }
}
