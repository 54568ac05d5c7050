package com.drabenex.billingv2.core.factory;

import com.drabenex.billingv2.infrastructure.repository.InMemoryProductRepository;

import m.f0.c.a;
import m.f0.d.n_2;

final class InMemoryProductRepositoryProvider extends n_2<InMemoryProductRepository> implements a<InMemoryProductRepository> {
    public static final InMemoryProductRepositoryProvider INSTANCE = new InMemoryProductRepositoryProvider();

    InMemoryProductRepositoryProvider() {
        super(0);
    }

    @Override
    public final InMemoryProductRepository invoke() {
        return new InMemoryProductRepository();
    }
}
