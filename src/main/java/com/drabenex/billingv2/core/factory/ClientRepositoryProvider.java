package com.drabenex.billingv2.core.factory;

import com.drabenex.billingv2.infrastructure.repository.ClientRepository;

import m.f0.c.a;
import m.f0.d.n_2;

final class ClientRepositoryProvider extends n_2<ClientRepository> implements a<ClientRepository> {
    public static final ClientRepositoryProvider INSTANCE = new ClientRepositoryProvider();

    ClientRepositoryProvider() {
        super(0);
    }

    @Override
    public final ClientRepository invoke() {
        return new ClientRepository();
    }
}
