/*
 * Purchases a pet through the API client and turns the response into a domain Status with
 * StatusMapper. The user tag and player id are read from the session configuration each time
 * purchase is called, so a session change between purchases is picked up on the next call.
 */
package com.drabenex.preguntados.pet.infrastructure.service;

import com.drabenex.preguntados.pet.SessionConfiguration;
import com.drabenex.preguntados.pet.core.domain.Status;
import com.drabenex.preguntados.pet.core.service.PurchasePetService;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ApiPurchasePetService implements PurchasePetService {

    private final ApiClient apiClient;
    private final SessionConfiguration sessionConfiguration;

    public ApiPurchasePetService(final ApiClient apiClient,
                                 final SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(apiClient, "apiClient");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        this.apiClient = apiClient;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public Single<Status> purchase() {
        // map only converts a successful value into a Status, so an error from the client reaches
        // subscribers unchanged.
        Single<Status> data = apiClient.purchasePet("1",
                sessionConfiguration.getUserTag(),
                sessionConfiguration.getPlayerId())
                .map(StatusMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(data, "apiClient.purchasePet(Ap…sFactory.createFrom(it) }");
        return data;
    }
}
