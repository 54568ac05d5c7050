package com.drabenex.preguntados.pet.infrastructure.service;

import com.drabenex.preguntados.pet.SessionConfiguration;
import com.drabenex.preguntados.pet.core.domain.Status;
import com.drabenex.preguntados.pet.core.service.PurchasePetService;

import j.a.c0;

import l.f0.d.m_2;

public final class ApiPurchasePetService implements PurchasePetService {

    private final ApiClient apiClient;
    private final SessionConfiguration sessionConfiguration;

    public ApiPurchasePetService(final ApiClient apiClient,
                                 final SessionConfiguration sessionConfiguration) {
        m_2.b(apiClient, "apiClient");
        m_2.b(sessionConfiguration, "sessionConfiguration");
        this.apiClient = apiClient;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public c0<Status> purchase() {
        // The first argument is always the fixed string "1". The user tag and player id are read
        // from the session configuration on each call, not at construction.
        c0<Status> data = apiClient.purchasePet("1",
                sessionConfiguration.getUserTag(),
                sessionConfiguration.getPlayerId())
                .f(StatusMapper.INSTANCE);
        m_2.a(data, "apiClient.purchasePet(Ap…sFactory.createFrom(it) }");
        return data;
    }
}
